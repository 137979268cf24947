/*
 * Handles the reply to an area lookup for the account screen. It closes the progress dialog,
 * copies the province, city and borough codes into the shared user info, and shows the area names
 * on the area item. A non-OK code and a null reply each show their own toast.
 */
package com.talsavik.distribution.courier.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.AreaResponse;
import com.talsavik.distribution.util.FileStreamUtil;
import com.talsavik.distribution.util.Logger;

final class AccountAreaCallback implements HttpRequestTask.Callback {
	final AccountActivity activity;

	AccountAreaCallback(AccountActivity activity) {
		this.activity = activity;
	}

	public final void onResult(Object obj) {

		AreaResponse response = (AreaResponse) obj;
		activity.dismissProgressDialog();
		if (response != null) {
			Logger.e("AccountFragment", Integer.toString(response.code));
			if (response.code == Constants.ERROR_CODE_OK) {
				if (response.areaInfo != null) {
					// The codes are written only when areaInfo is present, so an OK reply without
					// it changes nothing and shows no message.
					SoftApplication.softApplication.getUserInfo().provinceCode = response.areaInfo.provinceCode;
					SoftApplication.softApplication.getUserInfo().cityCode = response.areaInfo.cityCode;
					SoftApplication.softApplication.getUserInfo().boroughCode = response.areaInfo.boroughCode;
					// The three names are concatenated with no separator between them.
					activity.areaItem.setMessage(FileStreamUtil.orEmpty(response.areaInfo.provinceName) + FileStreamUtil.orEmpty(response.areaInfo.cityName)
							+ FileStreamUtil.orEmpty(response.areaInfo.boroughName));
				}
			} else {
				activity.showToast("地址信息获取失败");
			}
		} else {
			activity.showToast("连接服务器失败");
		}
	}
}

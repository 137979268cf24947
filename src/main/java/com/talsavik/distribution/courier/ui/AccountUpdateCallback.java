/*
 * Handles the reply to saving account edits. On OK it copies the chosen sex into the shared user
 * info and redraws the user and certification views; otherwise it shows a toast.
 */
package com.talsavik.distribution.courier.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.SubBaseResponse;
import com.talsavik.distribution.util.StringUtil;

final class AccountUpdateCallback implements HttpRequestTask.Callback {
	final AccountActivity activity;

	AccountUpdateCallback(AccountActivity activity) {
		this.activity = activity;
	}

	public final void onResult(Object obj) {

		SubBaseResponse response = (SubBaseResponse) obj;
		activity.dismissProgressDialog();
		if (response != null) {
			if (response.code == Constants.ERROR_CODE_OK) {
				activity.showToast("信息修改成功");
				// An empty selection leaves the stored sex as it was.
				if (!StringUtil.isEmpty(activity.selectedSex)) {
					SoftApplication.softApplication.getUserInfo().userSex = activity.selectedSex;
				}
				AccountActivity.showUserInfo(activity);
				AccountActivity.showCertStatus(activity);
			} else {
				activity.showToast(response.msg);
			}
		} else {
			activity.showToast("服务器连接错误");
		}
		// Runs on every path, including failure and a null reply, so the screen is not left in its
		// saving state.
		activity.resetSaving();
		activity.resetClickable();
	}
}

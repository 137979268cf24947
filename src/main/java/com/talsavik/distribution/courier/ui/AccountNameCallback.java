/*
 * Finishes a username change. After an OK reply it writes the name held since construction into
 * the shared user info, and every outcome shows a toast and closes the activity.
 */
package com.talsavik.distribution.courier.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.SubBaseResponse;

final class AccountNameCallback implements HttpRequestTask.Callback {
	final AccountActivity activity;
	/**
	 * The name that was sent, kept so it is stored locally only once the server accepts it.
	 */
	final String username;

	AccountNameCallback(AccountActivity activity, final String username) {
		this.activity = activity;
		this.username = username;
	}

	public final void onResult(Object obj) {

		SubBaseResponse response = (SubBaseResponse) obj;
		activity.dismissProgressDialog();
		if (response != null) {
			if (response.code == Constants.ERROR_CODE_OK) {
				activity.showToast("信息修改成功");
				SoftApplication.softApplication.getUserInfo().username = username;
				activity.finish();
			} else {
				activity.showToast(response.msg);
				activity.finish();
			}
		} else {
			// A null reply means no response came back, and the activity still finishes.
			activity.showToast("服务器连接错误");
			activity.finish();
		}
	}
}

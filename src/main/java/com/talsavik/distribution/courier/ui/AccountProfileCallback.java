/*
 * Applies a fetched profile to the account screen. An OK reply replaces the shared user info and
 * then refreshes the displayed fields and certification status; other codes toast the server
 * message, and a null reply toasts a fixed error.
 */
package com.talsavik.distribution.courier.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.ProfileResponse;

final class AccountProfileCallback implements HttpRequestTask.Callback {
	final AccountActivity activity;

	AccountProfileCallback(AccountActivity activity) {
		this.activity = activity;
	}

	/**
	 * The dialog is dismissed here only on the failure paths. On success it stays up across
	 * showUserInfo.
	 */
	public final void onResult(Object obj) {

		ProfileResponse response = (ProfileResponse) obj;
		if (response != null) {
			if (response.code == Constants.ERROR_CODE_OK) {
				// The whole user info object is replaced by the one in the reply, not merged field
				// by field.
				SoftApplication.softApplication.setUserInfo(response.userinfo);
				AccountActivity.showUserInfo(activity);
				AccountActivity.showCertStatus(activity);
			} else {
				activity.dismissProgressDialog();
				activity.showToast(response.msg);
			}
		} else {
			activity.dismissProgressDialog();
			activity.showToast("获取用户信息失败");
		}
	}
}

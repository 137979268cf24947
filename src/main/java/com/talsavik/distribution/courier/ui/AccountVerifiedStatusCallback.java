/*
 * Handles the reply to a verification-status request. On OK it stores the returned user type
 * globally, reloads the user info and refreshes the certification status; other outcomes toast an
 * error.
 */
package com.talsavik.distribution.courier.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.LoginResponse;

final class AccountVerifiedStatusCallback implements HttpRequestTask.Callback {
	final AccountActivity activity;

	AccountVerifiedStatusCallback(AccountActivity activity) {
		this.activity = activity;
	}

	public final void onResult(Object obj) {

		LoginResponse response = (LoginResponse) obj;
		activity.dismissProgressDialog();
        // Cleared before the reply is inspected, so every outcome resets it, including a null
        // reply.
        activity.isRunning = false;
		if (response != null) {
			if (response.code == Constants.ERROR_CODE_OK) {
                // userType is a static field on the application class, so it changes what every
                // reader sees, not just this activity.
                SoftApplication.userType = response.userType;
				AccountActivity.reloadUserInfo(activity, SoftApplication.getUserCode());
				AccountActivity.showCertStatus(activity);
			} else {
				activity.showToast(response.msg);
                activity.dismissProgressDialog();
			}
		} else {
			activity.showToast("服务器连接错误");
            activity.dismissProgressDialog();
		}
	}
}

/*
 * Handles the reply that reports the user's type. It closes the progress dialog and clears
 * isRunning whatever the reply. On an OK code it stores userType in the static application field;
 * any other code, or a null reply, shows a toast instead.
 */
package com.talsavik.distribution.courier.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.LoginResponse;

final class VerifiedStatusCallback implements HttpRequestTask.Callback {
	final MainCourierActivity activity;

	VerifiedStatusCallback(MainCourierActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object result) {
		LoginResponse response = (LoginResponse) result;
		activity.dismissProgressDialog();
		activity.isRunning = false;
		if (response != null) {
			if (response.code == Constants.ERROR_CODE_OK) {
				SoftApplication.userType = response.userType;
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

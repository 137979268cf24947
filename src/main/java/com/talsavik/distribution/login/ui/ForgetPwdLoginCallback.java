/*
 * Completes the automatic login after a password reset. Whatever the outcome, it dismisses the
 * progress dialog and clears the activity's request flag. On success it records the user code,
 * type and encrypted password in SoftApplication and persists login_status and user_phone. It then
 * opens the main screen and finishes both the login screen and this activity.
 */
package com.talsavik.distribution.login.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.domain.UserInfo;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.LoginResponse;
import com.talsavik.distribution.util.Preferences;

final class ForgetPwdLoginCallback implements HttpRequestTask.Callback {
	final ForgetPwdActivity activity;

	ForgetPwdLoginCallback(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object result) {
		LoginResponse response = (LoginResponse) result;
		this.activity.dismissProgressDialog();
		ForgetPwdActivity.clearRequesting(this.activity);
		if (response != null) {
			if (response.code == Constants.ERROR_CODE_OK) {
				SoftApplication.userCode = response.userCode;
				SoftApplication.userType = response.userType;
				SoftApplication.softApplication
						.setPasswordWithMd5(this.activity.encryptedPwd);
				SoftApplication.softApplication.setUserInfo(new UserInfo());
				SoftApplication.softApplication.getUserInfo().user_id = response.userCode;
				SoftApplication.softApplication.setLoginStatus(true);
				Preferences.put("login_status", true);
				Preferences.put("user_phone",
						this.activity.phone);
				LoginActivity.goToMain(this.activity);
				// LoginActivity.instance is dereferenced here, so it must still be set when this
				// callback runs.
				LoginActivity.instance.finish();
				this.activity.finish();
			} else {
				this.activity.showToast(response.msg);
			}
		} else {
			this.activity.showToast("服务器连接错误");
		}
	}
}

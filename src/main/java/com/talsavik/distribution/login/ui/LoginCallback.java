/*
 * Handles the password login response for LoginActivity. It clears isRunning first so another
 * attempt is possible whatever the result. On success it stores the session in SoftApplication,
 * persists phone, encrypted password, type and login status, and then calls
 * LoginActivity.requestUserInfo. The progress dialog stays up for that request and is dismissed
 * here only on failure.
 */
package com.talsavik.distribution.login.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.domain.UserInfo;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.LoginResponse;
import com.talsavik.distribution.util.Logger;
import com.talsavik.distribution.util.Preferences;

final class LoginCallback implements HttpRequestTask.Callback {
	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object result) {
		LoginResponse response = (LoginResponse) result;
		this.activity.isRunning = false;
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
				Preferences.put("user_phone", activity.phone);
				// user_md5_pwd, user_phone and user_type are the values SplashActivity reads to
				// restore the session on the next launch.
				Preferences.put("user_md5_pwd", activity.encryptedPwd);
				Preferences.put("user_type", response.userType);
				
				LoginActivity.requestUserInfo(this.activity, SoftApplication.userCode);
			} else {
				this.activity.showToast(response.msg);
				this.activity.dismissProgressDialog();
			}
		} else {
			this.activity.showToast("服务器连接错误");
			Logger.error("LoginActivity",
					"服务器连接错误");
			this.activity.dismissProgressDialog();
		}
	}
}

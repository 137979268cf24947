/*
 * Handles the profile response that follows a login. It dismisses the progress dialog. On success
 * it replaces the stored UserInfo with the server's copy and marks the user logged in. It also
 * clears is_logout so SplashActivity may restore the session later, then opens the main screen and
 * finishes LoginActivity. Failures show a toast and stay on the login screen.
 */
package com.talsavik.distribution.login.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.ProfileResponse;
import com.talsavik.distribution.util.Logger;
import com.talsavik.distribution.util.Preferences;

final class ProfileFetchCallback implements HttpRequestTask.Callback {
	final LoginActivity activity;

	ProfileFetchCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object result) {
		ProfileResponse response = (ProfileResponse) result;
		this.activity.dismissProgressDialog();
		if (response != null) {
			if (response.code == Constants.ERROR_CODE_OK) {
				Logger.debug("LoginActivity",
							"--------------------------->"+response.userinfo.user_id);
				SoftApplication.softApplication.setLoginStatus(true);
				SoftApplication.softApplication
						.setUserInfo(response.userinfo);
				Preferences.put("is_logout", false);
				LoginActivity.goToMain(this.activity);
				this.activity.finish();
			} else {
				this.activity.showToast(response.msg);
			}
			
		} else {
			this.activity.showToast("获取用户信息失败");
		}
	}
}

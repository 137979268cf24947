/*
 * Handles the login that follows a successful registration. Every path dismisses the progress
 * dialog and clears submitting, which ends the register chain. On success it stores the new
 * session from the response and the activity's md5Password, opens MainCourierActivity, and
 * finishes both LoginActivity.instance and the register screen. A failed code also resets the
 * send-code button, while a null response only shows a toast.
 */
package com.talsavik.distribution.login.ui;

import android.content.Intent;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.courier.ui.MainCourierActivity;
import com.talsavik.distribution.domain.UserInfo;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.LoginResponse;
import com.talsavik.distribution.util.Preferences;

final class RegisterResultCallback implements HttpRequestTask.Callback {
	final RegisterActivity activity;
	
	RegisterResultCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object result) {
		LoginResponse response = (LoginResponse) result;
		if (response != null) {
			if (response.code == Constants.ERROR_CODE_OK) {
				this.activity.dismissProgressDialog();
				this.activity.submitting = false;
				this.activity.showToast("注册成功");
				SoftApplication.userCode = response.userCode;
				SoftApplication.userType = response.userType;
				SoftApplication.softApplication
						.setPasswordWithMd5(this.activity.md5Password);
				SoftApplication.softApplication.setUserInfo(new UserInfo());
				SoftApplication.softApplication.getUserInfo().user_id = response.userCode;
				SoftApplication.softApplication.setLoginStatus(true);
				// Only login_status is persisted here; phone, password and type are kept in
				// memory.
				Preferences.put("login_status", true);
				Intent intent = new Intent(this.activity,
						MainCourierActivity.class);
				this.activity.startActivity(intent);
				LoginActivity.instance.finish();
				this.activity.finish();
			} else {
				this.activity.dismissProgressDialog();
				this.activity.submitting = false;
				this.activity.showToast(response.msg);
				this.activity.resetSendCodeButton();
			}
		} else {
			this.activity.dismissProgressDialog();
			this.activity.submitting = false;
			this.activity.showToast("服务器连接错误");
		}
	}
}

/*
 * Reports the identity document upload result on IdentityAuthActivity. On a successful server code
 * it marks the user as certified, sets user type "1" in SoftApplication and Preferences, and
 * closes the screen. A failed code or transport failure only shows a toast and keeps the screen
 * open.
 */
package com.talsavik.distribution.login.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.response.SubBaseResponse;
import com.talsavik.distribution.util.Preferences;
import com.talsavik.distribution.util.uploadUtil.UploadHelper;

final class IdentityUploadCallback implements UploadHelper.Callback {

	IdentityUploadCallback(IdentityAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(SubBaseResponse response) {
		this.activity.dismissProgressDialog();
		if (response.code != Constants.ERROR_CODE_OK) {
			this.activity.showToast("上传服务器失败");
		} else {
			this.activity.showToast("上传成功,等待审核");
			// Without a loaded UserInfo neither the flag nor the stored type changes, but the
			// screen still closes.
			if (SoftApplication.softApplication.getUserInfo() != null) {
				SoftApplication.softApplication.getUserInfo().userCertiFlag = 1;
				SoftApplication.userType = "1";
				Preferences.put("user_type", "1");
			}
			this.activity.finish();
		}

	}

	@Override
	public final void onFailure() {
		this.activity.dismissProgressDialog();
		this.activity.showToast("上传失败");
	}

	final IdentityAuthActivity activity;
}

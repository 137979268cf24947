/*
 * Reacts to an upload started from the account screen. Success triggers a reload of the user info
 * for the current user code, and both outcomes close the progress dialog.
 */
package com.talsavik.distribution.courier.ui;

import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.response.SubBaseResponse;
import com.talsavik.distribution.util.uploadUtil.UploadHelper;

final class AccountUploadCallback implements UploadHelper.Callback {
	final AccountActivity activity;
	
	AccountUploadCallback(AccountActivity activity) {
		this.activity = activity;
	}
	
	public final void onSuccess(SubBaseResponse response) {
		// The reload is started before the dialog is dismissed.
		AccountActivity.reloadUserInfo(activity, SoftApplication.getUserCode());
		activity.dismissProgressDialog();
  }

	public final void onFailure() {
		activity.dismissProgressDialog();
	}
}

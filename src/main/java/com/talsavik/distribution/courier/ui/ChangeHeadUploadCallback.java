/*
 * Links a picture upload to the profile fetch. A successful upload asks the fragment to request
 * the user info again, and a failed one just closes the progress dialog.
 */
package com.talsavik.distribution.courier.ui;

import com.talsavik.distribution.response.SubBaseResponse;
import com.talsavik.distribution.util.uploadUtil.UploadHelper;

final class ChangeHeadUploadCallback implements UploadHelper.Callback {
	final ChangeHeadFragment fragment;
	
	ChangeHeadUploadCallback(ChangeHeadFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Success leaves the dialog to requestUserInfo. Only failure dismisses it here.
	 */
	public final void onSuccess(SubBaseResponse response) {
		ChangeHeadFragment.requestUserInfo(fragment);
		
	}

	public final void onFailure() {
		fragment.dismissProgressDialog();
	}
}

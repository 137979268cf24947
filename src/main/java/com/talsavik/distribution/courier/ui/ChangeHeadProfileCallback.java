/*
 * Finishes a profile picture change once the follow-up profile fetch succeeds. It stores the new
 * user info, sends a "Change_Head_Image" broadcast so listeners can refresh, and sends the
 * fragment's activity back.
 */
package com.talsavik.distribution.courier.ui;

import android.content.Intent;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.ProfileResponse;

final class ChangeHeadProfileCallback implements HttpRequestTask.Callback {

	final ChangeHeadFragment fragment;
	
	ChangeHeadProfileCallback(ChangeHeadFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResult(Object obj) {
		ProfileResponse response = (ProfileResponse) obj;
		fragment.dismissProgressDialog();
		// Any failure only closes the dialog. The user stays on this screen and sees no message.
		if (response != null && response.code == Constants.ERROR_CODE_OK) {
			SoftApplication.softApplication.setUserInfo(response.userinfo);
			Intent refreshInfo =  new Intent("Change_Head_Image");
			refreshInfo.putExtra("which", "loginSucess");
			fragment.context.sendBroadcast(refreshInfo);
			fragment.getActivity().onBackPressed();
		}
	}

}

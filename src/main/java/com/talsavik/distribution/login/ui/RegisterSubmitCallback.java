/*
 * Handles the register request's response. On success it logs in straight away with the same phone
 * and encrypted password and passes the answer to RegisterResultCallback, leaving the progress
 * dialog and submitting untouched until that login returns. A failed code or a null response
 * re-enables the send button, dismisses the dialog, clears submitting, shows a toast and resets
 * the countdown button.
 */
package com.talsavik.distribution.login.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.ApiRequests;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.BaseResponse;

final class RegisterSubmitCallback implements HttpRequestTask.Callback {
	RegisterSubmitCallback(RegisterActivity activity) {
		this.activity = activity;
	}
	final RegisterActivity activity;

	@Override
	public final void onResult(Object result) {
		BaseResponse response = (BaseResponse) result;
		if (response != null) {
			if (response.code == Constants.ERROR_CODE_OK) {
				this.activity.getNetWorkData(ApiRequests.getInstance().login(this.activity.phone,
						this.activity.md5Password), new RegisterResultCallback(this.activity));
			} else {
				this.activity.sendCodeButton.setClickable(true);
				this.activity.dismissProgressDialog();
				this.activity.submitting = false;
				this.activity.showToast(response.msg);
				this.activity.resetSendCodeButton();
			}
		} else {
			this.activity.sendCodeButton.setClickable(true);
			this.activity.dismissProgressDialog();
			this.activity.submitting = false;
			this.activity.showToast("服务器连接错误");
			this.activity.resetSendCodeButton();
		}
	}
}

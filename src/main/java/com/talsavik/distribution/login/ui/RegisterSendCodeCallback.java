/*
 * Handles the registration send-code response. The progress dialog is always dismissed. Success
 * calls startCountdown, which keeps the send button unclickable while it runs. A failed code or a
 * null response shows a toast and makes the button clickable again so the code can be requested
 * anew.
 */
package com.talsavik.distribution.login.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.BaseResponse;

final class RegisterSendCodeCallback implements HttpRequestTask.Callback {

	RegisterSendCodeCallback(RegisterActivity activity) {
		this.activity = activity;
	}
	final RegisterActivity activity;

	@Override
	public final void onResult(Object result) {
		BaseResponse response = (BaseResponse) result;
		this.activity.dismissProgressDialog();
		if (response != null) {
			if (response.code == Constants.ERROR_CODE_OK) {
				this.activity.showToast("发送验证码成功");
				this.activity.startCountdown();
			} else {
				this.activity.showToast(response.msg);
				this.activity.sendCodeButton.setClickable(true);
			}
		} else {
			this.activity.showToast("服务器连接错误");
			this.activity.sendCodeButton.setClickable(true);
		}
	}
}

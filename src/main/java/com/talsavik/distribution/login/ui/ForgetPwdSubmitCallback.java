/*
 * Handles the reset-password submit response. It always dismisses the progress dialog and clears
 * the request flag. On success it hands off to ForgetPwdActivity.loginAfterReset, a failed code
 * shows the server message, and a null response is only logged, with no toast.
 */
package com.talsavik.distribution.login.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.BaseResponse;
import com.talsavik.distribution.util.Logger;

final class ForgetPwdSubmitCallback implements HttpRequestTask.Callback {

	ForgetPwdSubmitCallback(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object result) {
		BaseResponse response = (BaseResponse) result;
		this.activity.dismissProgressDialog();
		ForgetPwdActivity.clearRequesting(this.activity);
		if (response != null) {
			if (response.code == Constants.ERROR_CODE_OK) {
				ForgetPwdActivity.loginAfterReset(this.activity);
			} else {
				this.activity.showToast(response.msg);
			}
		} else {
			Logger.error("ForgetPwdActivity", "服务器连接错误");
		}
	}

	final ForgetPwdActivity activity;
}

/*
 * Applies countdown ticks to the forget-password send-code button on the thread that owns this
 * handler. Messages with what == 1 carry the remaining seconds from ForgetPwdCountdownTask. A
 * positive value shows the disabled style and a retry label with the count, and zero or less ends
 * the countdown through ForgetPwdActivity.stopCountdown.
 */
package com.talsavik.distribution.login.ui;

import android.os.Handler;
import android.os.Message;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.util.DensityUtil;

final class ForgetPwdCountdownHandler extends Handler {
	final ForgetPwdActivity activity;
	
	ForgetPwdCountdownHandler(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			int seconds = (Integer) message.obj;
			if (seconds > 0) {
				this.activity.sendCodeButton
						.setTextColor(this.activity.getResources()
								.getColor(R.color.again_get_code));
				this.activity.sendCodeButton.setBackgroundDrawable(this.activity
						.getResources().getDrawable(
								R.drawable.ids_verify_code_disable));
				// Padding is reapplied after the background change because setting a new
				// background drawable can replace the view's padding.
				this.activity.sendCodeButton
						.setPadding(
								DensityUtil.getCodeButtonPadding(SoftApplication.softApplication),							
										0,
								DensityUtil.getCodeButtonPadding(SoftApplication.softApplication),
										0);

				this.activity.sendCodeButton.setText("重新获取" + seconds + "s");
			} else {
				this.activity.stopCountdown();
			}
		}
	}
}

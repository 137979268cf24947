/*
 * Turns countdown messages posted by RegisterCountdownTask into the look of the activity's
 * send-code button. While seconds remain it swaps the text colour, background and horizontal
 * padding and shows the time left. Once the count reaches zero it hands the button back to the
 * activity's reset.
 */
package com.talsavik.distribution.login.ui;

import android.os.Handler;
import android.os.Message;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.util.DensityUtil;

/**
 * 倒计时接受器
 */
final class RegisterCodeHandler extends Handler {
	final RegisterActivity activity;

	RegisterCodeHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Only what == countdownMessage, the value RegisterCountdownTask sets, is handled; any
		// other message is ignored.
		if (message.what == activity.countdownMessage) {
			// The value is the autoboxed Integer the task posts; any other object type here would
			// throw ClassCastException.
			int seconds = (Integer) message.obj;
			if (seconds > 0) {
				activity.sendCodeButton
						.setTextColor(activity.getResources().getColor(
								R.color.again_get_code));
				activity.sendCodeButton
						.setBackgroundDrawable(activity.getResources().getDrawable(
								R.drawable.ids_verify_code_disable));
				activity.sendCodeButton.setPadding(DensityUtil
						.getCodeButtonPadding(SoftApplication.softApplication), 0, DensityUtil
						.getCodeButtonPadding(SoftApplication.softApplication), 0);
				activity.sendCodeButton.setText("重新获取" + seconds + "s");
			} else {
				activity.resetSendCodeButton();
			}
		}
	}
}

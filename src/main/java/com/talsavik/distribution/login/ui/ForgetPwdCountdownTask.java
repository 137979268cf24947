/*
 * Timer task for the forget-password countdown: each run posts countdownLeft to the activity's
 * handler as a what == 1 message and then lowers it by one, so a value of 30 sends 30 and leaves
 * 29.
 */
package com.talsavik.distribution.login.ui;

import android.os.Message;

import java.util.TimerTask;

final class ForgetPwdCountdownTask extends TimerTask {
	final ForgetPwdActivity activity;

	ForgetPwdCountdownTask(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Message message = Message.obtain();
		message.what = 1;
		message.obj = this.activity.countdownLeft--;
		this.activity.handler.sendMessage(message);
	}
}

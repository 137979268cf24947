/*
 * Each timer tick posts the activity's remaining seconds to its countdown handler, then decrements
 * the count, so a count of 3 posts 3, 2, 1, 0 on successive ticks.
 */
package com.talsavik.distribution.login.ui;

import android.os.Message;

import java.util.TimerTask;

/**
 * 倒计时任务
 */
final class RegisterCountdownTask extends TimerTask {
	final RegisterActivity activity;

	RegisterCountdownTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Message message = Message.obtain();
		message.what = activity.countdownMessage;
		message.obj = activity.remainingSeconds--;
		activity.countdownHandler.sendMessage(message);
	}
}

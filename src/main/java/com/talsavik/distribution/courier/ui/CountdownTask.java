package com.talsavik.distribution.courier.ui;

import android.os.Message;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
	final QRCodeActivity activity;

	CountdownTask(QRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The equality check fires on the run that takes the count from 1 to 0, after which
		// onCountdownFinished starts the count again.
		activity.remainingSeconds--;
		if (activity.remainingSeconds == 0) {
			Message message = Message.obtain();
			message.what = 1;
			activity.handler.sendMessage(message);
			activity.onCountdownFinished();
		}
	}
}

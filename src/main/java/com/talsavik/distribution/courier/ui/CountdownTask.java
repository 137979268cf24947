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
		// The equality check fires once, on the run that takes the count from 1 to 0. Starting at
		// 60, that is the 60th run.
		activity.remainingSeconds--;
		if (activity.remainingSeconds == 0) {
			Message message = Message.obtain();
			message.what = 1;
			activity.handler.sendMessage(message);
			activity.onCountdownFinished();
		}
	}
}

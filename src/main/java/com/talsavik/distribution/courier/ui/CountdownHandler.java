/*
 * Regenerates the activity's QR code on this handler's thread when a message whose what is 1
 * arrives; any other what is ignored.
 */
package com.talsavik.distribution.courier.ui;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler extends Handler {
	final QRCodeActivity activity;

	CountdownHandler(QRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			activity.generateQrCode();
		}
	}
}

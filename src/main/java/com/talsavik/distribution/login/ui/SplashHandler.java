/*
 * On any message, such as the one SplashThread posts after its delay, asks the splash activity to
 * check login and navigate.
 */
package com.talsavik.distribution.login.ui;

import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
	final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		activity.checkLoginAndJump();
	}
}

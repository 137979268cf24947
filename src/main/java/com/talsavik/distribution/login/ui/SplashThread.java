/*
 * Background thread that waits two seconds and then posts an empty message to the splash
 * activity's delay handler; an interrupt during the wait skips the post.
 */
package com.talsavik.distribution.login.ui;

final class SplashThread extends Thread {
	final SplashActivity activity;

	SplashThread(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		super.run();
		try {
			sleep(2000L);
			activity.delayHandler.sendEmptyMessage(0);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}

/*
 * Sets the activity's phone item back to clickable each time the runnable is run.
 */
package com.talsavik.distribution.courier.ui;

/**
 * 恢复该项的可点击状态
 */
final class EnableClickRunnable implements Runnable {
	final AccountActivity activity;

	EnableClickRunnable(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.phoneItem.setClickable(true);
	}
}

/*
 * Makes the view it was built with clickable again when run, and changes nothing else.
 */
package com.talsavik.distribution.courier.ui;

import android.view.View;

final class ViewEnableRunnable implements Runnable {
	final AccountActivity activity;
	final View view;

	ViewEnableRunnable(AccountActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	public final void run() {
		view.setClickable(true);
	}
}

/*
 * Task that marks one view clickable again when run, so code that disabled the view can post it
 * later to restore clicks.
 */
package com.talsavik.distribution.app;

import android.view.View;

/**
 * 重新设置view可点击
 */
final class ViewClickableRunnable implements Runnable {

	final BaseFragment fragment;
	final View view;

	ViewClickableRunnable(BaseFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public final void run() {
		view.setClickable(true);
	}

}

/*
 * Opens the soft keyboard for the keyword input when the timer fires, using the input method
 * service from that view's context; flag 0 requests no implicit or forced mode.
 */
package com.talsavik.distribution.courier.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowInputTask extends TimerTask {
	final KeywordSearchFragment fragment;

	ShowInputTask(KeywordSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		InputMethodManager inputManager = (InputMethodManager) fragment.keywordInput.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(fragment.keywordInput, 0);
	}
}

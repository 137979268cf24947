/*
 * Fragment-held key listener that returns true for Home and Search, so those presses are consumed
 * and do nothing, and returns false for all other keys.
 */
package com.talsavik.distribution.app;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 针对fragment的OnKeyListener，即按Home键和Search键无动作
 */
final class FragmentKeyListener implements DialogInterface.OnKeyListener {

	final BaseFragment fragment;

	FragmentKeyListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_SEARCH:
			return true;
		default:
			return false;
		}
	}

}

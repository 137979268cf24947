/*
 * Handles clicks in the activity's one-button dialog: the OK view closes the dialog and then tells
 * the activity it was dismissed, while any other view id does nothing.
 */
package com.talsavik.distribution.courier.ui;

import android.view.View;

import com.talsavik.distribution.R;
import com.talsavik.distribution.widget.DialogOneButton;

final class DismissDialogListener implements DialogOneButton.OnOneButtonClickListener {

	final MainCourierActivity activity;

	DismissDialogListener(MainCourierActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_ok:
			activity.dialog.dismiss();
			activity.onDialogDismissed();
			break;

		default:
			break;
		}
	}

}

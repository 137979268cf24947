/*
 * On a click of the dialog's OK view, dismisses the activity's one-button dialog and reports the
 * dismissal. It then opens IdentityAuthActivity; clicks on any other view are ignored.
 */
package com.talsavik.distribution.courier.ui;

import android.content.Intent;
import android.view.View;

import com.talsavik.distribution.R;
import com.talsavik.distribution.login.ui.IdentityAuthActivity;
import com.talsavik.distribution.widget.DialogOneButton;

/**
 * 弹出实名认证框点击的事件，跳转到认证页面
 *
 */
final class IdentityAuthRedirectListener implements DialogOneButton.OnOneButtonClickListener {

	final MainCourierActivity activity;

	IdentityAuthRedirectListener(MainCourierActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_ok:
			activity.dialog.dismiss();
			activity.onDialogDismissed();
			// The dismissal is reported before the new activity is started, so the activity's
			// state is updated first.
			Intent intent = new Intent(activity, IdentityAuthActivity.class);
			activity.startActivity(intent);
			break;

		default:
			break;
		}
	}

}

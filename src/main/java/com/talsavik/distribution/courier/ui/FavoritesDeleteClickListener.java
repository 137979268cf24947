/*
 * Answers the two buttons of the delete confirmation dialog for one favourite row. OK sends a
 * keepTerminal request for that row's terminal id, with a FavoritesDeleteCallback carrying the
 * same position, and then closes the dialog. Cancel only closes it. Both buttons tell the fragment
 * that the dialog was dismissed.
 */
package com.talsavik.distribution.courier.ui;

import android.view.View;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.net.ApiRequests;
import com.talsavik.distribution.net.ServerRequest;
import com.talsavik.distribution.widget.DialogHintTwoButton;

final class FavoritesDeleteClickListener implements DialogHintTwoButton.OnHintButtonClickListener {
	final FavoritesFragment fragment;
	final int position;

	FavoritesDeleteClickListener(FavoritesFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ok:
			String terminalId = fragment.terminals.get(position).terminalId;
			ServerRequest request = ApiRequests.getInstance().keepTerminal(SoftApplication.getUserCode(), terminalId);
			fragment.showProgressDialog();
			fragment.getNetWorkData(request, new FavoritesDeleteCallback(fragment, position));
			fragment.deleteDialog.dismiss();
			fragment.onDialogDismissed();
			break;
		case R.id.tv_cancel:
			fragment.deleteDialog.dismiss();
			fragment.onDialogDismissed();
		default:
			break;
		}
	}
}

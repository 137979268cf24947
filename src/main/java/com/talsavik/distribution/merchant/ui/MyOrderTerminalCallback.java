/*
 * Opens the map for the terminal returned to MyOrderFragment, closing the progress dialog first
 * and toasting the message of a non-OK reply.
 */
package com.talsavik.distribution.merchant.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.TerminalDetailResponse;

final class MyOrderTerminalCallback implements HttpRequestTask.Callback {
	final MyOrderFragment fragment;

	MyOrderTerminalCallback(MyOrderFragment mof) {
		fragment = mof;
	}

	@Override
	public final void onResult(Object obj) {
		TerminalDetailResponse response = (TerminalDetailResponse) obj;
		fragment.dismissProgressDialog();
		// A null reply ends silently, without a toast.
		if (response == null)
			return;
		if (response.code == Constants.ERROR_CODE_OK) {
			// Nothing opens when a successful reply has no terminal.
			if (response.terminalBean != null)
				fragment.openCheckMap(response.terminalBean);
		} else {
			fragment.showToast(response.msg);
		}
	}
}

/*
 * Passes each express code it receives straight to the fragment's operateExpress, adapting that
 * method to the ExpressCallback interface.
 */
package com.talsavik.distribution.courier.ui;

final class UnTakeDetailCallbackForwarder implements UnTakeDetailFragment.ExpressCallback {
	final UnTakeDetailFragment fragment;

	UnTakeDetailCallbackForwarder(UnTakeDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(String expressCode) {
		fragment.operateExpress(expressCode);
	}
}

/*
 * Click handler for the terminal name in AllOrderAdapter rows; it passes the bound order's
 * terminal id, not its order id, to onAddressClicked.
 */
package com.talsavik.distribution.adapter;

import android.view.View;

import com.talsavik.distribution.domain.OrderInfo;

//地址点击接口
final class TerminalAddressClickListener implements View.OnClickListener {
	final AllOrderAdapter adapter;
	final OrderInfo order;

	TerminalAddressClickListener(AllOrderAdapter adapter, OrderInfo order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		adapter.callback.onAddressClicked(order.terminalID);
	}
}

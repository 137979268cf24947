package com.talsavik.distribution.adapter;

import android.view.View;

import com.talsavik.distribution.domain.OrderInfo;

//地址点击接口
final class MyOrderTerminalClickListener implements View.OnClickListener {
	final MyOrderAdapter adapter;
	final OrderInfo order;

	MyOrderTerminalClickListener(MyOrderAdapter adapter, OrderInfo order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		 // Only the terminal id is passed, through onAddressClicked. No order id is sent.
		 adapter.callback.onAddressClicked(order.terminalID);
	}
}

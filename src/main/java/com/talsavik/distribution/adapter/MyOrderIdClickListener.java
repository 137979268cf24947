package com.talsavik.distribution.adapter;

import android.view.View;

import com.talsavik.distribution.domain.OrderInfo;

//扫码开门点击监听
final class MyOrderIdClickListener implements View.OnClickListener {
	final MyOrderAdapter adapter;
	final OrderInfo order;

	MyOrderIdClickListener(MyOrderAdapter adapter, OrderInfo order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		 // Only the order id is passed on, through onScanOpenClicked.
		 adapter.callback.onScanOpenClicked(order.orderID);
	}
}

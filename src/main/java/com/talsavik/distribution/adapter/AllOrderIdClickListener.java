/*
 * Click handler for the allow-me view of an AllOrderAdapter row; it keeps the order and position
 * from bind time and passes the order id and that position to onStatusChanged.
 */
package com.talsavik.distribution.adapter;

import android.view.View;

import com.talsavik.distribution.domain.OrderInfo;

//tv_allow_me点击监听，回调订单号与位置
final class AllOrderIdClickListener implements View.OnClickListener {
	final AllOrderAdapter adapter;
	final OrderInfo order;
	final int position;

	AllOrderIdClickListener(AllOrderAdapter adapter, OrderInfo order,
			int position) {
		this.adapter = adapter;
		this.order = order;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		adapter.callback.onStatusChanged(order.orderID, position);
	}
}

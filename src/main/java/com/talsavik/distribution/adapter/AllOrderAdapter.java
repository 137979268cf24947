/*
 * Fills the rows of an order list from the OrderInfo items held by BaseListAdapter, reusing
 * recycled row views through a holder stored in each view's tag. Each bind attaches new click
 * handlers: the allow-me text reports the order id and row position through onStatusChanged, and
 * the underlined terminal name reports the terminal id through onAddressClicked. Divider
 * visibility depends on the row position. getCount reports zero until setItems supplies a list, so
 * rows are requested only after that.
 */
package com.talsavik.distribution.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.domain.OrderInfo;
import com.talsavik.distribution.merchant.ui.AllOrderFragment;

/**
 * 全部订单Adapter
 */
public final class AllOrderAdapter extends  
		BaseListAdapter<OrderInfo> {

	/**
	 * Read by the click handler classes in this package at click time, not copied into them.
	 */
	AllOrderFragment.OrderListener callback;

	public AllOrderAdapter(Context context, AllOrderFragment.OrderListener callback) {
		super(context);
		this.callback = callback;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AllOrderViewHolder viewHolder = null;
		// A new row is inflated once and its child views cached in the tag; a recycled row skips
		// the lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_all_order, null);
			viewHolder = new AllOrderViewHolder();
			viewHolder.orderTimeView = (TextView) convertView.findViewById(R.id.tv_order_time);
			viewHolder.orderIdView = (TextView) convertView.findViewById(R.id.tv_order_id);
			viewHolder.addressView = (TextView) convertView.findViewById(R.id.tv_order_address);
			viewHolder.allowMeView = (TextView) convertView.findViewById(R.id.tv_allow_me);
			viewHolder.dividerDownView = convertView.findViewById(R.id.v_divider_down);
			viewHolder.dividerUpView = convertView.findViewById(R.id.v_divider_up);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AllOrderViewHolder) convertView.getTag();
		}
		final OrderInfo order = getItems().get(position);
		viewHolder.orderIdView.setText(order.orderID);
		viewHolder.orderTimeView.setText(order.orderTime);
		viewHolder.addressView.setText(order.terminalName);
		// Handlers are replaced on every bind because a recycled row may now show a different
		// order and position.
		viewHolder.allowMeView.setOnClickListener(new AllOrderIdClickListener(this, order, position));
		viewHolder.addressView.setOnClickListener(new TerminalAddressClickListener(this, order));
		// setFlags replaces all paint flags with the underline flag alone, which clears
		// anti-aliasing, so the next line turns it back on.
		viewHolder.addressView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		viewHolder.addressView.getPaint().setAntiAlias(true);//抗锯齿

		//最后一条隐藏底部分割线
		if (position == getItems().size() - 1) {
			viewHolder.dividerDownView.setVisibility(View.GONE);
		} else {
			viewHolder.dividerDownView.setVisibility(View.VISIBLE);
		}
		//第一条显示上分割线
		if (position == 0) {
			viewHolder.dividerUpView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.dividerUpView.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	static final class AllOrderViewHolder {
		TextView orderTimeView;
		TextView orderIdView;
		TextView addressView;
		TextView allowMeView;
		View dividerDownView;
		View dividerUpView;
	}
}

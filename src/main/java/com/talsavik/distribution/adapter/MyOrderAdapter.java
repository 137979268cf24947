/*
 * Binds OrderInfo rows with time, id, phone, an underlined terminal name, a scan view and a
 * checkbox. The selectMode flag shows or hides the checkbox and check area for every row, while
 * each row's checked state comes from OrderInfo.checkStatus, which the checkbox and row handlers
 * flip in the shared list before notifying the OrderActionListener. Handlers are made on each bind
 * and keep the order or position they were bound with.
 */
package com.talsavik.distribution.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.domain.OrderInfo;
import com.talsavik.distribution.merchant.ui.MyOrderFragment;

/**
 * 我的订单adapter
 */
public final class MyOrderAdapter extends  
		BaseListAdapter<OrderInfo> {
	
	/**
	 * False until setSelectMode is called; read only in getView, so the caller must call
	 * notifyDataSetChanged before shown rows change.
	 */
	private boolean selectMode;
	
	/**
	 * Read by the click handler classes in this package at click time.
	 */
	MyOrderFragment.OrderActionListener callback;
	
	public MyOrderAdapter(Context context, MyOrderFragment.OrderActionListener callback) {
		super(context);
		this.callback = callback;
	}
	
	/**
	 * 设置控件样式为可选择/不可选择状态
	 * selectMode true 可选择（选择框显示）
	 * selectMode false 不可选择（选择框不可见）
	 * @param  selectMode boolean
	 */
	public final void setSelectMode(boolean selectMode)  {
		this.selectMode = selectMode;
	}

	/**
	 * 是否处于可选择状态
	 * @return 是否可选择
	 */
	public final boolean isSelectMode() {
		return selectMode;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MyOrderViewHolder viewHolder = null;
		// A new row is inflated once and its child views cached in the tag; a recycled row reuses
		// them.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_order, null);
			viewHolder = new MyOrderViewHolder();
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_order_time);
			viewHolder.idView = (TextView) convertView.findViewById(R.id.tv_order_id);
			viewHolder.addressView = (TextView) convertView.findViewById(R.id.tv_order_address);
			viewHolder.phoneView = (TextView) convertView.findViewById(R.id.tv_telephone);
			viewHolder.scanView = (TextView) convertView.findViewById(R.id.tv_scan_open);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
			viewHolder.checkLayout = (LinearLayout) convertView.findViewById(R.id.ll_check);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MyOrderViewHolder) convertView.getTag();
 		}
		final OrderInfo order = getItems().get(position);
		viewHolder.idView.setText(order.orderID);
		viewHolder.timeView.setText(order.orderTime);
		viewHolder.phoneView.setText(order.orderPhone);
		viewHolder.addressView.setText(order.terminalName);
		// setFlags leaves only the underline flag, which clears anti-aliasing, so the next line
		// restores it.
		viewHolder.addressView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		viewHolder.addressView.getPaint().setAntiAlias(true);//抗锯齿
		// All four handlers are replaced on every bind because a recycled row may now show another
		// order at another position.
		viewHolder.addressView.setOnClickListener(new MyOrderTerminalClickListener(this, order));
		viewHolder.scanView.setOnClickListener(new MyOrderIdClickListener(this, order));
		// The checkbox and the check area both flip the same item; the check area also redraws the
		// list, since only a direct checkbox click changes what the box shows.
		viewHolder.checkBox.setOnClickListener(new CheckBoxClickListener(this, position));
		viewHolder.checkLayout.setOnClickListener(new CheckRowClickListener(this, position));
		// The box is set from the model on every bind, so a row recycled from a checked order
		// shows unchecked for an order whose checkStatus is false.
		if (order.checkStatus) {
			viewHolder.checkBox.setChecked(true);
		} else {
			viewHolder.checkBox.setChecked(false);
		}
		// Both views are hidden together, so outside select mode neither the box nor the area can
		// be clicked.
		if (selectMode) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
			viewHolder.checkLayout.setVisibility(View.VISIBLE);
		} else {
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.checkLayout.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	static final class MyOrderViewHolder {
		TextView timeView;
		TextView idView;
		TextView addressView;
		TextView phoneView;
		TextView scanView;
		CheckBox checkBox;
		LinearLayout checkLayout;
	}
}

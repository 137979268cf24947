/*
 * Flips checkStatus of the item at the bound position when its row area is clicked, then redraws
 * the list and calls onCheckChanged.
 */
package com.talsavik.distribution.adapter;

import android.view.View;

//行选择监听
final class CheckRowClickListener implements View.OnClickListener {
	final MyOrderAdapter adapter;
	final int position;

	CheckRowClickListener(MyOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.getItems().get(position).checkStatus) {
			adapter.getItems().get(position).checkStatus = false;
		} else {
			adapter.getItems().get(position).checkStatus = true;
		}
		// The row click does not touch the CheckBox, so without this redraw the box would keep
		// showing the old state.
		adapter.notifyDataSetChanged();
		adapter.callback.onCheckChanged();
	}
}

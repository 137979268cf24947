/*
 * Flips checkStatus of the item at the bound position directly in the adapter's list and then
 * calls onCheckChanged. It does not redraw the list, since a CheckBox toggles its own display when
 * clicked.
 */
package com.talsavik.distribution.adapter;

import android.view.View;

//选择框点击接口
final class CheckBoxClickListener implements View.OnClickListener {
	final MyOrderAdapter adapter;
	final int position;

	CheckBoxClickListener(MyOrderAdapter adapter, int position) {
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
		adapter.callback.onCheckChanged();
	}
}

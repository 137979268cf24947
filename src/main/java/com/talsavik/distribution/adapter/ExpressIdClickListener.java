/*
 * Click handler for the reminder view of an UnTakeDetailAdapter row; it passes the bound
 * ExpressBean's id to onResult.
 */
package com.talsavik.distribution.adapter;

import android.view.View;

import com.talsavik.distribution.domain.ExpressBean;

//提醒按钮点击监听，回调快递id
final class ExpressIdClickListener implements View.OnClickListener {
	final UnTakeDetailAdapter adapter;
	final ExpressBean bean;
	
	ExpressIdClickListener(UnTakeDetailAdapter adapter, ExpressBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public final void onClick(View v) {
		// The callback is read at click time, so setCallback must have been called before this
		// runs.
		adapter.callback.onResult(bean.id);
	}
}

/*
 * Handles a tap in the express company picker. It fills the company field with the chosen name,
 * records that company's code on RegisterActivity, and closes the picker dialog; nulling the
 * dialog lets the next fetch build a new one.
 */
package com.talsavik.distribution.login.ui;

import android.view.View;
import android.widget.AdapterView;

final class ExpressCompanyClickListener implements AdapterView.OnItemClickListener {

	ExpressCompanyClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapter, View view,
			int position, long id) {
		this.activity.companyEdit.setText(this.activity.companyNames[position]);
		this.activity.companyCode = this.activity.companyInfos.get(position).companyCode;
		this.activity.companyDialog.dismiss();
		this.activity.companyDialog = null;
	}

	final RegisterActivity activity;
}

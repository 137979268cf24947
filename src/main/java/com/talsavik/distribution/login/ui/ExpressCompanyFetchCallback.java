/*
 * Handles the express company list response for RegisterActivity. On success it stores the list
 * and opens a dialog with a ListView of company names. It then attaches
 * ExpressCompanyClickListener, which reads companyNames and companyInfos at the same position. A
 * failed code shows the server message, a null response shows a connection error toast, and the
 * progress dialog is dismissed first in every case.
 */
package com.talsavik.distribution.login.ui;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.ExpressCompanyResponse;

final class ExpressCompanyFetchCallback implements HttpRequestTask.Callback {
	final RegisterActivity activity;

	ExpressCompanyFetchCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object result) {
		ExpressCompanyResponse response = (ExpressCompanyResponse) result;
		this.activity.dismissProgressDialog();
		if (response != null) {
			if (response.code == Constants.ERROR_CODE_OK) {
				this.activity.companyInfos = response.companyList;

				this.activity.companyDialog = new android.app.AlertDialog.Builder(
						this.activity).create();
				if (!this.activity.isFinishing()) {
					this.activity.companyDialog.show();
				}
				// The list layout is installed after show(), since AlertDialog builds its own
				// content when first shown and would replace a layout set earlier.
				this.activity.companyDialog.getWindow().setContentView(
						R.layout.express_company_listview);
				this.activity.companyListView = (ListView) this.activity.companyDialog
						.getWindow().findViewById(R.id.lv_company);
				// Names go into a parallel array so one list position indexes both arrays; an
				// empty company list gives a zero-length array and an empty list.
				this.activity.companyNames = new String[this.activity.companyInfos
						.size()];
				for (int i = 0; i <= this.activity.companyInfos.size() - 1; i++) {
					this.activity.companyNames[i] = this.activity.companyInfos
							.get(i).companyName;
				}
				this.activity.companyAdapter = new ArrayAdapter<String>(
						this.activity, android.R.layout.simple_list_item_1,
						this.activity.companyNames);
				this.activity.companyListView
						.setAdapter(this.activity.companyAdapter);

				this.activity.companyListView
						.setOnItemClickListener(new ExpressCompanyClickListener(
								activity));
			} else {
				this.activity.showToast(response.msg);
			}
		} else {
			this.activity.showToast("服务器连接错误");
		}
	}
}

/*
 * Loads the province list into the area picker. A non-empty OK reply is cached in the static
 * provinceList and wrapped in a new adapter set on the grid.
 */
package com.talsavik.distribution.courier.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.ProResponse;
import com.talsavik.distribution.util.Logger;

final class AreaProListCallback implements HttpRequestTask.Callback {
	final AreaActivity activity;
	
	AreaProListCallback(AreaActivity activity) {
		this.activity = activity;
	}
	
	public final void onResult(Object obj) {
		ProResponse response = (ProResponse)obj;
		activity.dismissProgressDialog();
		// A failed code, a null reply and an empty list all leave the grid and the cache
		// untouched, and no message is shown.
		if (response != null && response.code == Constants.ERROR_CODE_OK && response.proList.size() > 0) {
			// Static, so the list outlives this activity instance.
			AreaActivity.provinceList = response.proList;
			Logger.d("AreaActivity", "getfromnet" + AreaActivity.provinceList.toString());
			
			activity.provinceAdapter = activity.new AreaAdapter(AreaActivity.provinceList);
			activity.areaGrid.setAdapter(activity.provinceAdapter);
		}
	}
}

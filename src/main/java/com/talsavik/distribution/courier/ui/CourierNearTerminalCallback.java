/*
 * Handles the nearby-terminal search for the courier screen. It closes the dialog and resets the
 * search state, then on OK passes the returned box list to addTerminalMarkers. Other codes toast
 * the server message, and a null reply is only logged.
 */
package com.talsavik.distribution.courier.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.NearTerminalResponse;
import com.talsavik.distribution.util.Logger;

final class CourierNearTerminalCallback implements HttpRequestTask.Callback {

	final CourierContentFragment fragment;
	
	CourierNearTerminalCallback(CourierContentFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onResult(Object obj) {
		NearTerminalResponse response = (NearTerminalResponse)obj;
		fragment.dismissProgressDialog();
		CourierContentFragment.resetSearching(fragment);
		if (response != null)
		{
			if (response.code == Constants.ERROR_CODE_OK)
			{
				// Only the list size is logged, at error level, before the markers are added.
				Logger.e("CourierContentFragment", "" + response.boxList.size());
				CourierContentFragment.addTerminalMarkers(fragment, response.boxList);
			}
			else
			{
				fragment.showToast(response.msg);
			}
		}
		else
		{
			Logger.e("CourierContentFragment", "服务器连接错误");
		}
	}

}

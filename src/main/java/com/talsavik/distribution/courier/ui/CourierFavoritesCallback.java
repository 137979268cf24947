/*
 * Updates the courier screen's keep and unkeep views after a favourite request. A keepFlag of "1"
 * shows keep and hides unkeep, and any other value does the reverse. Unlike the map screen's
 * version, it sends no refresh broadcast.
 */
package com.talsavik.distribution.courier.ui;

import android.view.View;
import android.widget.TextView;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.FavoritesResponse;
import com.talsavik.distribution.util.Logger;

final class CourierFavoritesCallback implements HttpRequestTask.Callback {
	final CourierContentFragment fragment;
	final TextView keepView;
	final TextView unkeepView;
	
	CourierFavoritesCallback(CourierContentFragment fragment, TextView keepView, TextView unkeepView) {
		this.fragment = fragment;
		this.keepView = keepView;
		this.unkeepView = unkeepView;
	}
	
	public final void onResult(Object obj)
	{
		FavoritesResponse response = (FavoritesResponse)obj;
		fragment.dismissProgressDialog();
		// Runs before the reply is checked, so even a null reply clears the searching state.
		CourierContentFragment.resetSearching(fragment);
		if (response != null)
		{
			if (response.code == Constants.ERROR_CODE_OK)
			{
				if ("1".equals(response.keepFlag))
				{
					keepView.setVisibility(View.VISIBLE);
					unkeepView.setVisibility(View.GONE);
				}
				else
				{
					keepView.setVisibility(View.GONE);
					unkeepView.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				fragment.showToast(response.msg);
			}
		}
		else
		{
			// A null reply is only logged, and the user sees no message.
			Logger.e("CourierContentFragment", "服务器连接错误");
		}
	}
}

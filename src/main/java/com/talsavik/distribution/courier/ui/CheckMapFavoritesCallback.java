/*
 * Updates the keep and unkeep buttons after a favourite toggle on the map view, then broadcasts
 * "refresh". Non-OK codes toast the server message, and a null reply is only logged.
 */
package com.talsavik.distribution.courier.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.FavoritesResponse;
import com.talsavik.distribution.util.Logger;

final class CheckMapFavoritesCallback implements HttpRequestTask.Callback{

	final CheckMapFragment fragment;
	final TextView keepView;
	final TextView unkeepView;
	
	CheckMapFavoritesCallback(CheckMapFragment fragment, TextView keepView, TextView unkeepView) {
		this.fragment = fragment;
		this.keepView = keepView;
		this.unkeepView = unkeepView;
	}
	
	public final void onResult(Object obj) {
		FavoritesResponse response = (FavoritesResponse)obj;
		fragment.dismissProgressDialog();
		if (response != null)
		{
			if (response.code == Constants.ERROR_CODE_OK)
			{
				// A keepFlag of "1" shows the keep view and hides the other. Comparing from the
				// literal side sends a null flag to the else branch, which does the reverse.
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
				
				// 发送广播，通知terminals界面刷新终端
				Intent intent = new Intent();
				intent.setAction("refresh");
				// Sent only on OK. FavoritesReceiver reacts to this action by clearing its list
				// and requesting the first page again.
				fragment.activity.sendBroadcast(intent);
			}
			else
			{
				fragment.showToast(response.msg);
			}
		}
		else
		{
			Logger.e("CheckMapFragment", "服务器连接错误");
		}
	}
}

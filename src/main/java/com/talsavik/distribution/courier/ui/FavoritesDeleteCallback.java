/*
 * Handles the server reply to deleting one favourite terminal. The progress dialog closes first.
 * On an OK code, the row at the stored position is removed and either the list or the empty view
 * is shown. Any other code shows the server's message, and a null reply shows a connection error
 * toast.
 */
package com.talsavik.distribution.courier.ui;

import android.view.View;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.FavoritesResponse;

final class FavoritesDeleteCallback implements HttpRequestTask.Callback {
	final FavoritesFragment fragment;
	final int position;

	FavoritesDeleteCallback(FavoritesFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void onResult(Object result) {
		FavoritesResponse response = (FavoritesResponse) result;
		fragment.dismissProgressDialog();
		if (response != null) {
			if (response.code == Constants.ERROR_CODE_OK) {
				// position must still match the row picked when the request was sent; remove
				// shifts every later row up by one.
				fragment.terminals.remove(position);
				fragment.adapter.notifyDataSetChanged();
				if (fragment.terminals != null && fragment.terminals.size() > 0) {
					fragment.emptyLayout.setVisibility(View.GONE);
					fragment.hasLayout.setVisibility(View.VISIBLE);
				} else {
					fragment.emptyLayout.setVisibility(View.VISIBLE);
					fragment.hasLayout.setVisibility(View.GONE);
				}
			} else {
				fragment.showToast(response.msg);
			}
		} else {
			fragment.showToast("服务器连接错误!");
		}
	}
}

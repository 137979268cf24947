/*
 * Applies one page of favourite terminals to the fragment's list. It first ends the pull gesture
 * that loadMode names and closes the progress dialog. On an OK reply it stores the page count,
 * clears old rows for page "1" and turns load-more off when pages is "0". It then appends the rows
 * and shows the list or the empty view. A null list keeps the current rows and shows the empty
 * view only when none are held.
 */
package com.talsavik.distribution.courier.ui;

import android.view.View;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.CourierFavoritesResponse;

/**
 * 获取数据
 *
 */
final class FavoritesLoadCallback implements HttpRequestTask.Callback {
	/**
	 * Handles one page of favourite terminals. pageIndex is the requested page, as a string.
	 */
	final FavoritesFragment fragment;
	final String pageIndex;

	FavoritesLoadCallback(FavoritesFragment fragment, String pageIndex) {
		this.fragment = fragment;
		this.pageIndex = pageIndex;
	}

	@Override
	public final void onResult(Object result) {
		CourierFavoritesResponse response = (CourierFavoritesResponse) result;
		// 1：下拉刷新，2：加载更多
		if (fragment.loadMode == 1) {
			fragment.listView.stopRefresh();
			fragment.listView.finishRefreshing();
		}
		if (fragment.loadMode == 2) {
			fragment.listView.stopLoadMore();
		}
		fragment.dismissProgressDialog();
		if (response != null) {
			if (response.code == Constants.ERROR_CODE_OK) {
				// size() >= 0 holds for any list, so an empty page also takes this branch and can
				// switch to the empty view.
				if (response.terminals != null && response.terminals.size() >= 0) {
					// parseInt throws NumberFormatException when pages is null or not a decimal
					// integer.
					fragment.totalPages = Integer.parseInt(response.pages);
					if ("1".equals(pageIndex)) {
						fragment.terminals.clear();
					}
					if ("0".equals(response.pages)) {
						fragment.listView.setPullLoadEnable(false);
					} else {
						fragment.listView.setPullLoadEnable(true);
					}
					fragment.terminals.addAll(response.terminals);
					if (fragment.terminals.size() > 0) {
						fragment.hasLayout.setVisibility(View.VISIBLE);
						fragment.emptyLayout.setVisibility(View.GONE);
						fragment.refreshAdapter();
					} else {
						fragment.hasLayout.setVisibility(View.GONE);
						fragment.emptyLayout.setVisibility(View.VISIBLE);
					}
				} else {
					if (fragment.terminals.size() == 0) {
						fragment.emptyLayout.setVisibility(View.VISIBLE);
						fragment.hasLayout.setVisibility(View.GONE);
					}
				}
			} else {
				fragment.showToast(response.msg);
			}
		} else {
			fragment.showToast("服务器连接错误!");
		}
	}
}

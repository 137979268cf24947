/*
 * Applies one page of express items to the detail fragment. It ends the pull gesture that loadMode
 * names and closes the progress dialog. On an OK reply with at least one item, it stores the page
 * count, allows load-more unless pages is "1", appends the items and refreshes the adapter. An
 * empty or null item list keeps the current rows and shows a no-new-data toast.
 */
package com.talsavik.distribution.courier.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.UnTakeDetailResponse;

/**
 * 接口回去的数据
 *
 */
final class UnTakeDetailLoadCallback implements HttpRequestTask.Callback {
	final UnTakeDetailFragment fragment;
	final String pageIndex;

	UnTakeDetailLoadCallback(UnTakeDetailFragment fragment, String pageIndex) {
		this.fragment = fragment;
		this.pageIndex = pageIndex;
	}

	@Override
	public final void onResult(Object result) {
		UnTakeDetailResponse response = (UnTakeDetailResponse) result;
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
				if (response.expressBeans != null && response.expressBeans.size() > 0) {
					// 表明有数据
					fragment.totalPages = Integer.parseInt(response.pages);
					// Page "1" clears old rows before appending.
					if ("1".equals(pageIndex)) {
						fragment.expresses.clear();
					}
					if ("1".equals(response.pages)) {
						fragment.listView.setPullLoadEnable(false);
					} else {
						fragment.listView.setPullLoadEnable(true);
					}
					fragment.expresses.addAll(response.expressBeans);
					fragment.refreshAdapter();
				} else {
					fragment.showToast("对不起，没有新数据");
				}
			} else {
				fragment.showToast(response.msg);
			}
		} else {
			fragment.showToast("服务器连接错误!");
		}
	}
}

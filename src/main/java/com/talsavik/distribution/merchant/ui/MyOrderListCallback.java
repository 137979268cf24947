/*
 * Applies one page of the my-orders reply to MyOrderFragment, the same way AllOrderListCallback
 * does for AllOrderFragment. It stops the active pull indicator and reports errors by toast.
 * Otherwise it stores the page count, replaces or extends orderList, and redraws.
 */
package com.talsavik.distribution.merchant.ui;

import android.view.View;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.AllOrderResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

final class MyOrderListCallback implements HttpRequestTask.Callback {
	final MyOrderFragment fragment;
	final String pageIndex;

	MyOrderListCallback(MyOrderFragment mof, String pageIndex) {
		fragment = mof;
		this.pageIndex = pageIndex;
	}

	@Override
	public final void onResult(Object obj) {
		AllOrderResponse response = (AllOrderResponse) obj;
		// Indicators are stopped before any early return, so a null or failed reply still ends the
		// spinner.
		if (fragment.loadType == fragment.refreshType) {
			fragment.listView.stopRefresh();
			fragment.listView.finishRefreshing();
			fragment.listView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		}
		if (fragment.loadType == fragment.loadMoreType)
			fragment.listView.stopLoadMore();
		fragment.dismissProgressDialog();
		if (response == null) {
			fragment.showToast("服务器连接错误!");
			return;
		}
		if (response.code == Constants.ERROR_CODE_OK) {
			// With no list, the empty layout replaces the order layout only when nothing was
			// loaded before.
			if (response.allOrderList == null || response.allOrderList.size() < 0) {
				if (fragment.orderList.size() == 0) {
					fragment.emptyLayout.setVisibility(View.VISIBLE);
					fragment.hasOrderLayout.setVisibility(View.GONE);
				}
				return;
			}
			fragment.maxPage = Integer.parseInt(response.pages);
			// Page "1" clears the list before appending, so a reload does not duplicate rows.
			if ("1".equals(pageIndex))
				fragment.orderList.clear();
			// Load-more is enabled for any page count other than "1".
			if ("1".equals(response.pages))
				fragment.listView.setPullLoadEnable(false);
			else
				fragment.listView.setPullLoadEnable(true);
			fragment.orderList.addAll(response.allOrderList);
			fragment.refreshList();
		} else {
			fragment.showToast(response.msg);
		}
	}
}

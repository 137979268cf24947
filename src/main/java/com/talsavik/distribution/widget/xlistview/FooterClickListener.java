/*
 * Each tap on the view it is set on calls startLoadMore on its XListView.
 */
package com.talsavik.distribution.widget.xlistview;

import android.view.View;

/**
 * 点击底部加载更多
 */
final class FooterClickListener implements View.OnClickListener {
	final XListView list;

	FooterClickListener(XListView list) {
		this.list = list;
	}

	@Override
	public final void onClick(View v) {
		list.startLoadMore();
	}
}

/*
 * Waits for a layout pass so getHeight reports the laid-out size, then stores it in refreshHeight.
 * It unregisters itself so later layouts leave that value unchanged.
 */
package com.talsavik.distribution.widget.xlistview;

import android.view.ViewTreeObserver;

/**
 * 头部布局完成后记下刷新高度，只执行一次
 */
final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final XListView list;

	HeaderLayoutListener(XListView list) {
		this.list = list;
	}

	@Override
	public final void onGlobalLayout() {
		list.refreshHeight = list.headerContent.getHeight();
		list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}

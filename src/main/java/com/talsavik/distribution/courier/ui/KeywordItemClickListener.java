/*
 * When a history row is tapped, broadcasts that row's keyword under the action "search_keyword"
 * with the extra "keyword", then goes back from the hosting activity; position indexes histories
 * directly.
 */
package com.talsavik.distribution.courier.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 关键字点击事件
 * 
 */
final class KeywordItemClickListener implements AdapterView.OnItemClickListener {
	final KeywordSearchFragment fragment;

	KeywordItemClickListener(KeywordSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		String keyword = fragment.histories.get(position).getKeyword();
		Intent intent = new Intent();
		intent.putExtra("keyword", keyword);
		intent.setAction("search_keyword");
		fragment.activity.sendBroadcast(intent);
		fragment.activity.onBackPressed();
	}
}

/*
 * Receives a keyword broadcast for the courier content screen, stores the keyword on the fragment
 * and runs a search with it when it is non-empty.
 */
package com.talsavik.distribution.courier.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talsavik.distribution.util.StringUtil;

final class CourierContentReceiver extends BroadcastReceiver {
	final CourierContentFragment fragment;
	
	CourierContentReceiver(CourierContentFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onReceive(Context context, Intent intent)
	{
		// Stored even when empty or missing, so a blank broadcast replaces the previous keyword
		// without starting a search.
		fragment.keyword = intent.getStringExtra("keyword");
		if (!StringUtil.isEmpty(fragment.keyword))
		{
			CourierContentFragment.searchKeyword(fragment, fragment.keyword);
		}
	}
}

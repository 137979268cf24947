package com.talsavik.distribution.courier.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FavoritesReceiver extends BroadcastReceiver {
	final FavoritesFragment fragment;
	
	FavoritesReceiver(FavoritesFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		// Only "refresh" is handled. The list is cleared and resetToFirstPage runs, then the request is
		// sent with the current page index and size as strings.
		if (action.equals("refresh"))
		{
			fragment.clearTerminals();
			fragment.resetToFirstPage();
			fragment.requestPage(fragment.pageIndex + "", fragment.pageSize + "");
		}
	}
}

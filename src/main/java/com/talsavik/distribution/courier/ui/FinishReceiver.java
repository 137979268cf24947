/*
 * Closes the activity it was built with when a broadcast whose action is exactly "finish" arrives;
 * other actions are ignored, and a null action throws NullPointerException.
 */
package com.talsavik.distribution.courier.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到 finish 广播后关闭页面
 *
 */
public final class FinishReceiver extends BroadcastReceiver {
	final Activity activity;

	public FinishReceiver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("finish")) {
			activity.finish();
		}
	}
}

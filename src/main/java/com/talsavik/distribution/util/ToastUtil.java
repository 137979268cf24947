/*
 * Shows a short toast whose text comes from a string resource id.
 */
package com.talsavik.distribution.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具
 */
public final class ToastUtil {

	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}

/*
 * Answers connectivity questions from the active network that ConnectivityManager reports, and
 * reads the subscriber id from TelephonyManager.
 */
package com.talsavik.distribution.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.talsavik.distribution.net.NetStateManager;

/**
 * 网络工具
 */
public final class NetUtil {

	/**
	 * 是否有可用网络
	 */
	public static boolean isNetworkAvailable(Context context) {
		// No active network gives null, which counts as unavailable.
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * 当前网络类型
	 */
	public static NetStateManager.NetState getNetState(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		if (info == null || !info.isConnected()) {
			return NetStateManager.NetState.None;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetStateManager.NetState.Wifi;
		}
		// Any connected type other than WiFi, such as ethernet, is reported as Mobile.
		return NetStateManager.NetState.Mobile;
	}

	/**
	 * sim卡imsi，可能为null
	 */
	public static String getImsi(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getSubscriberId();
	}

	/**
	 * Queried anew on each call, so results follow connectivity changes without any caching.
	 */
	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}
}

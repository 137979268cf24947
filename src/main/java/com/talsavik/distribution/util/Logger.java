/*
 * Filters log calls by one shared static level: debug output passes only at level 0, info at 0 or
 * 1, and error always. The long method names are plain aliases of d, i and e.
 */
package com.talsavik.distribution.util;

import android.util.Log;

/**
 * 日志工具，包装android.util.Log，按AppConfig.json的LogLevel过滤（debug、info、error）
 */
public final class Logger {

	/** 0 = debug，1 = info，2 = error */
	private static int level = 0;

	/**
	 * 设置日志级别，不认识的值按debug处理
	 */
	public static void setLogLevel(String logLevel) {
		// equalsIgnoreCase ignores case, so ERROR sets level 2; null or any other text resets the
		// level to debug.
		if ("info".equalsIgnoreCase(logLevel)) {
			level = 1;
		} else if ("error".equalsIgnoreCase(logLevel)) {
			level = 2;
		} else {
			level = 0;
		}
	}

	public static void d(String tag, String msg) {
		if (level <= 0) {
			Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (level <= 1) {
			Log.i(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void debug(String tag, String msg) {
		d(tag, msg);
	}

	public static void info(String tag, String msg) {
		i(tag, msg);
	}

	public static void error(String tag, String msg) {
		e(tag, msg);
	}

	public static void log(String tag, String msg) {
		d(tag, msg);
	}
}

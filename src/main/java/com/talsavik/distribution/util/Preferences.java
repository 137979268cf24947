/*
 * Reads and writes one private preferences file through SoftApplication.softApplication, which
 * must be set before any call.
 */
package com.talsavik.distribution.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talsavik.distribution.app.SoftApplication;

/**
 * 本地配置（一个SharedPreferences文件）的静态访问类，使用SoftApplication.softApplication
 */
public final class Preferences {

	private static final String FILE_NAME = "distribution_preferences";

	/**
	 * 打开配置文件（取当前的SoftApplication，不缓存）
	 */
	public static SharedPreferences getInstance() {
		return SoftApplication.softApplication.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 按值的类型保存（Boolean或String）
	 */
	public static void put(String key, Object value) {
		SharedPreferences.Editor editor = getInstance().edit();
		// Only Boolean is special-cased. Any other non-null type fails the String cast with
		// ClassCastException, and null goes to putString, which Android treats as removing the
		// key.
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, (String) value);
		}
		// commit writes synchronously before returning.
		editor.commit();
	}

	public static String getString(String key, String def) {
		return getInstance().getString(key, def);
	}

	public static boolean getBoolean(String key) {
		return getInstance().getBoolean(key, false);
	}
}

/*
 * Whitespace is not trimmed, so " " is not empty.
 */
package com.talsavik.distribution.util;

/**
 * 字符串工具
 */
public final class StringUtil {

	/**
	 * null或""返回true
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}

/*
 * Formats the current time as a 14-digit local timestamp. A new formatter per call avoids sharing
 * one SimpleDateFormat across threads.
 */
package com.talsavik.distribution.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public final class DateUtil {

	/**
	 * 当前时间，格式yyyyMMddHHmmss
	 */
	public static String getCurrentDateTimeyyyyMMddHHmmss() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}

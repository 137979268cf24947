/*
 * Checks whole strings against patterns. Null fails both checks, and \d accepts ASCII digits only.
 */
package com.talsavik.distribution.util;

/**
 * 格式校验
 */
public final class FormatValidator {

	/**
	 * 手机号：1开头的11位数字
	 */
	public static boolean isMobileNumber(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	/**
	 * 密码：6到16位字母或数字
	 */
	public static boolean isValidPassword(String password) {
		return password != null && password.matches("[A-Za-z0-9]{6,16}");
	}
}

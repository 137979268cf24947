/*
 * Converts 10dp to pixels, rounding by adding 0.5 before truncation; density 1.5 gives 15.5, so
 * 15.
 */
package com.talsavik.distribution.util;

import android.content.Context;

/**
 * 尺寸工具
 */
public final class DensityUtil {

	/**
	 * 获取验证码按钮左右内边距（10dp换算成px）
	 */
	public static int getCodeButtonPadding(Context context) {
		return (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}

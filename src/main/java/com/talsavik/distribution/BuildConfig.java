package com.talsavik.distribution;

public final class BuildConfig {
	/**
	 * 代码中进行debug模式标识
	 */
    public static final boolean DEBUG = true;
}

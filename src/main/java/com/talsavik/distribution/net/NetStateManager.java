/*
 * Holds the network kinds that NetUtil.getNetState returns for the active connection.
 */
package com.talsavik.distribution.net;

/**
 * 网络状态
 */
public final class NetStateManager {

	/** 无网络、WIFI、手机网络 */
	public enum NetState {
		None, Wifi, Mobile
	}
}

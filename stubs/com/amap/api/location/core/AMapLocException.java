// Stand-in for com.amap.api.location.core.AMapLocException of the AMap location SDK 1.x (old API,
// not served by any registry): the error state carried by each AMapLocation, 0 meaning none.
package com.amap.api.location.core;

public class AMapLocException {

	private final int errorCode;

	public AMapLocException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}

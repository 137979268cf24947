// Stand-in for com.amap.api.services.core.LatLonPoint of the AMap search SDK (old API, not served
// by any registry): a POI's coordinate.
package com.amap.api.services.core;

public class LatLonPoint {

	private final double latitude;
	private final double longitude;

	LatLonPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}

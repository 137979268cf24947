// Stand-in for com.amap.api.services.core.PoiItem of the AMap search SDK (old API, not served by
// any registry): one POI found by PoiSearch.
package com.amap.api.services.core;

public class PoiItem {

	private final LatLonPoint point;

	PoiItem(LatLonPoint point) {
		this.point = point;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}
}

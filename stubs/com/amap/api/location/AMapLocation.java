// Stand-in for com.amap.api.location.AMapLocation of the AMap location SDK 1.x (old API, not
// served by any registry): a device fix from android.location plus the city Geocoder gave for it.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {

	private final String city;
	// Only real device fixes are wrapped, so none carries an error.
	private final AMapLocException exception = new AMapLocException(0);

	AMapLocation(Location location, String city) {
		super(location);
		this.city = city;
	}

	public String getCity() {
		return city;
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}

/*
 * Robolectric shadow for Geocoder, applied through @Config. It reports that a geocoder is present,
 * and it answers every reverse lookup with a single Address whose locality is 北京市, whatever the
 * coordinates or maxResults.
 */
package com.talsavik.distribution.courier.ui;

import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's geocoder in the tests: every fix lies in 北京市. */
@Implements(Geocoder.class)
public class BeijingGeocoder {

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		Address address = new Address(Locale.CHINA);
		address.setLocality("北京市");
		return Collections.singletonList(address);
	}
}

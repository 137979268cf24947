// Stand-in for com.amap.api.location.LocationProviderProxy of the AMap location SDK 1.x (old API,
// not served by any registry): the name of AMap's network provider. LocationManagerProxy takes its
// fixes from the device providers whatever name is asked for.
package com.amap.api.location;

public class LocationProviderProxy {

	public static final String AMapNetwork = "network";
}

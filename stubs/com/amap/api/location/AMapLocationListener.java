// Stand-in for com.amap.api.location.AMapLocationListener of the AMap location SDK 1.x (old API,
// not served by any registry): the callback LocationManagerProxy answers on the main thread.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}

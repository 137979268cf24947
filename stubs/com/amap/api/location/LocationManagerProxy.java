// Stand-in for com.amap.api.location.LocationManagerProxy of the AMap location SDK 1.x (old API,
// not served by any registry). It hands on to the device's android.location.LocationManager: it
// asks the GPS, network and passive providers that exist for updates, also hands on the newest
// last known fix, and answers each fix as an AMapLocation (city from android.location.Geocoder)
// on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class LocationManagerProxy {

	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
			LocationManager.PASSIVE_PROVIDER };

	private final Context context;
	private final LocationManager manager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	// The device listener of the one request, null once it is removed.
	private LocationListener deviceListener;

	private LocationManagerProxy(Context context) {
		this.context = context;
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	/**
	 * provider is AMap's name; the fix comes from the device providers. A negative minTime asks
	 * for one fix only.
	 */
	public void requestLocationData(String provider, final long minTime, float minDistance, final AMapLocationListener listener) {
		deviceListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				// A fix still on its way after removeUpdates (the one fix taken) is dropped.
				if (deviceListener != this) {
					return;
				}
				if (minTime < 0) {
					removeUpdates(listener);
				}
				listener.onLocationChanged(new AMapLocation(location, cityOf(location)));
			}
		};
		Location newest = null;
		List<String> existing = manager.getAllProviders();
		for (String name : PROVIDERS) {
			if (existing.contains(name)) {
				manager.requestLocationUpdates(name, Math.max(minTime, 0), minDistance, deviceListener, Looper.getMainLooper());
				Location known = manager.getLastKnownLocation(name);
				if (known != null && (newest == null || known.getTime() > newest.getTime())) {
					newest = known;
				}
			}
		}
		if (newest != null) {
			final LocationListener target = deviceListener;
			final Location fix = newest;
			handler.post(new Runnable() {
				@Override
				public void run() {
					target.onLocationChanged(fix);
				}
			});
		}
	}

	public void removeUpdates(AMapLocationListener listener) {
		if (deviceListener != null) {
			manager.removeUpdates(deviceListener);
			deviceListener = null;
		}
	}

	public void destroy() {
		removeUpdates(null);
	}

	// The city (locality) Geocoder gives for the fix, or null when it gives none.
	private String cityOf(Location location) {
		if (!Geocoder.isPresent()) {
			return null;
		}
		try {
			List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getLocality();
		} catch (IOException e) {
			return null;
		}
	}
}

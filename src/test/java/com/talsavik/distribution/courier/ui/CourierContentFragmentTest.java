package com.talsavik.distribution.courier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.Marker;
import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.SoftApplication;

/** The courier's map of nearby terminals and a terminal's info window. */
@Config(shadows = BeijingGeocoder.class)
public class CourierContentFragmentTest extends AppTestCase {

	/** The courier's home, then 地图搜索. */
	static CourierContentFragment openMap() throws Exception {
		return top(open(COURIER, COURIER_PWD, "3", R.id.ll_map_search), CourierContentFragment.class);
	}

	/** The device's GPS reports a fix at the point. */
	static void locate(double lat, double lng) {
		LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).simulateLocation(fix);
	}

	/** The titled markers (terminals, search results), after zooming out so that all are on screen. */
	static List<Marker> markers(AMap map) {
		map.moveCamera(CameraUpdateFactory.zoomTo(10f));
		List<Marker> titled = new ArrayList<Marker>();
		for (Marker marker : map.getMapScreenMarkers()) {
			if (marker.getTitle() != null) {
				titled.add(marker);
			}
		}
		return titled;
	}

	/** The titles of those markers, in the order they were put on the map. */
	static String titles(AMap map) {
		StringBuilder titles = new StringBuilder();
		for (Marker marker : markers(map)) {
			titles.append(titles.length() == 0 ? "" : " ").append(marker.getTitle());
		}
		return titles.toString();
	}

	/** The info window the map shows (marker_window), or null. */
	static View window(Fragment fragment) {
		View name = fragment.getView().findViewById(R.id.tv_terminal_name);
		return name == null ? null : (View) name.getParent();
	}

	static boolean shows(View window, int id) {
		return window.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void fixShowsTheTerminalsNearIt() throws Exception {
		CourierContentFragment map = openMap();
		locate(39.9087, 116.4605); // 国贸
		waitUntil(() -> "T001 T004 T006".equals(titles(map.map)));
		assertEquals("北京市", SoftApplication.getInstance().cityName);
		assertEquals(39.9087, map.map.getCameraPosition().target.latitude, 1e-4);
		assertEquals(116.4605, map.map.getCameraPosition().target.longitude, 1e-4);
		// nearest first; boxCoordinate "116.461,39.909" is longitude,latitude
		Marker guomao = markers(map.map).get(0);
		assertEquals(39.909, guomao.getPosition().latitude, 1e-6);
		assertEquals(116.461, guomao.getPosition().longitude, 1e-6);
	}

	@Test
	public void infoWindowShowsTheTerminalAndTogglesTheFavourite() throws Exception {
		CourierContentFragment map = openMap();
		locate(39.9087, 116.4605);
		waitUntil(() -> "T001 T004 T006".equals(titles(map.map)));
		Marker guomao = markers(map.map).get(0);
		// a tap: the map calls the listener, then shows the window the adapter gives
		assertFalse(map.onMarkerClick(guomao));
		guomao.showInfoWindow();
		waitUntil(() -> window(map) != null);
		View window = window(map);
		waitUntil(() -> "国贸站".equals(text(window, R.id.tv_terminal_name)));
		assertEquals("6 3 2 1 0", text(window, R.id.tv_empty_num) + " " + boxes(window));
		assertEquals(app().getResources().getColor(R.color.color_zero), ((TextView) window.findViewById(R.id.tv_numXL)).getCurrentTextColor());
		// kept in the seed: 已收藏; a tap removes it on the server, which the next showing reads;
		// a tap there keeps it again
		assertEquals("已收藏", text(window, R.id.tv_do_collect));
		assertFalse(shows(window, R.id.tv_cancel_collect));
		click(window, R.id.tv_do_collect);
		waitUntil(() -> shows(window, R.id.tv_cancel_collect) && !shows(window, R.id.tv_do_collect));
		guomao.hideInfoWindow();
		guomao.showInfoWindow();
		waitUntil(() -> window(map) != null && window(map) != window);
		View again = window(map);
		waitUntil(() -> shows(again, R.id.tv_cancel_collect));
		click(again, R.id.tv_cancel_collect);
		waitUntil(() -> shows(again, R.id.tv_do_collect) && !shows(again, R.id.tv_cancel_collect));
	}
}

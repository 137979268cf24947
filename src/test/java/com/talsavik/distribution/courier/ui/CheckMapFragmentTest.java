/*
 * Tests the map view of one favourite terminal. The test opens the favourites list, taps a row,
 * and waits for CheckMapFragment to replace the list in rl_usercenter. It then checks the camera,
 * the terminal's marker, its info window, and the 收藏 toggle. The toggle reaches the server, and
 * the favourites list beneath the map reloads to match.
 */
package com.talsavik.distribution.courier.ui;

import static com.talsavik.distribution.courier.ui.CourierContentFragmentTest.locate;
import static com.talsavik.distribution.courier.ui.CourierContentFragmentTest.markers;
import static com.talsavik.distribution.courier.ui.CourierContentFragmentTest.shows;
import static com.talsavik.distribution.courier.ui.FavoritesFragmentTest.names;
import static com.talsavik.distribution.courier.ui.FavoritesFragmentTest.openFavourites;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Marker;
import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;

/** A favourite terminal on the map, with its info window. */
@Config(shadows = BeijingGeocoder.class)
public class CheckMapFragmentTest extends AppTestCase {

	@Test
	public void showsTheTerminalAndTogglesTheFavourite() throws Exception {
		FavoritesFragment favourites = openFavourites();
		waitUntil(() -> "国贸站 望京SOHO站".equals(names(favourites)));
		// Position 2 opens 望京SOHO站, the second name shown, which the T003 marker checked below
		// confirms.
		favourites.listView.performItemClick(null, 2, 0);
		waitUntil(() -> favourites.isHidden());
		CheckMapFragment check = (CheckMapFragment) favourites.getFragmentManager().findFragmentById(R.id.rl_usercenter);
		assertEquals("查看地图", text(check.getActivity(), R.id.tv_title));
		// A GPS fix at 国贸 is given so the test can show that the camera stays on the terminal and
		// not on the courier.
		locate(39.9087, 116.4605);
		// the map ends on the terminal, not on the courier's fix, with its marker in view
		waitUntil(() -> CourierContentFragmentTest.window(check) != null);
		// Idling the main looper lets camera moves finish before the position is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		CameraPosition camera = check.map.getCameraPosition();
		// Formatting to three decimals hides floating-point drift: 39.996, 116.481 at zoom 15.
		assertEquals("39.996 116.481 15.0", String.format("%.3f %.3f %.1f", camera.target.latitude, camera.target.longitude, camera.zoom));
		// This count must come before markers(), which zooms the camera out to 10 and changes what
		// is on screen.
		assertEquals(1, check.map.getMapScreenMarkers().size());
		// boxCoordinate "116.481,39.996" is longitude,latitude
		Marker soho = markers(check.map).get(0);
		assertEquals("T003", soho.getTitle());
		assertEquals(39.996, soho.getPosition().latitude, 1e-6);
		assertEquals(116.481, soho.getPosition().longitude, 1e-6);
		// the map shows the terminal's window by itself
		waitUntil(() -> CourierContentFragmentTest.window(check) != null);
		View window = CourierContentFragmentTest.window(check);
		waitUntil(() -> "望京SOHO站".equals(text(window, R.id.tv_terminal_name)));
		// 6 is the empty count, and 0 4 0 2 are the per-size box counts that boxes reads.
		assertEquals("6 0 4 0 2", text(window, R.id.tv_empty_num) + " " + boxes(window));
		// 已收藏 → 收藏 on the server, and the favourites beneath reload without it
		click(window, R.id.tv_do_collect);
		waitUntil(() -> shows(window, R.id.tv_cancel_collect) && !shows(window, R.id.tv_do_collect));
		waitUntil(() -> "国贸站".equals(names(favourites)));
		click(window, R.id.tv_cancel_collect);
		waitUntil(() -> shows(window, R.id.tv_do_collect) && "望京SOHO站 国贸站".equals(names(favourites)));
	}
}

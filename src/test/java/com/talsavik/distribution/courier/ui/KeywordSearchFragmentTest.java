package com.talsavik.distribution.courier.ui;

import static com.talsavik.distribution.courier.ui.CourierContentFragmentTest.locate;
import static com.talsavik.distribution.courier.ui.CourierContentFragmentTest.openMap;
import static com.talsavik.distribution.courier.ui.CourierContentFragmentTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;

/** Searching a place by keyword sends the map there. */
@Config(shadows = BeijingGeocoder.class)
public class KeywordSearchFragmentTest extends AppTestCase {

	/** The map located at 国贸 with its terminals loaded. */
	static CourierContentFragment locatedMap() throws Exception {
		CourierContentFragment map = openMap();
		locate(39.9087, 116.4605);
		waitUntil(() -> "T001 T004 T006".equals(titles(map.map)));
		return map;
	}

	/** The map's 搜索地点 bar opens the search screen on top of it. */
	static KeywordSearchFragment openSearch(CourierContentFragment map) {
		click(map.getView(), R.id.tv_search);
		return top((AttachTitleActivity) map.getActivity(), KeywordSearchFragment.class);
	}

	@Test
	public void choosingATipSendsTheMapThere() throws Exception {
		CourierContentFragment map = locatedMap();
		KeywordSearchFragment search = openSearch(map);
		search.keywordInput.setText("中关");
		waitUntil(() -> rows(search.resultList) == 2);
		assertEquals(View.VISIBLE, search.resultList.getVisibility());
		search.resultList.performItemClick(null, 0, 0);
		waitUntil(() -> "中关村 T002".equals(titles(map.map)));
		assertTrue(map.isVisible());
		assertEquals(39.9830, map.map.getCameraPosition().target.latitude, 1e-4);
		assertEquals(116.3160, map.map.getCameraPosition().target.longitude, 1e-4);
		// the place is kept in the history
		KeywordSearchFragment again = openSearch(map);
		assertEquals(View.VISIBLE, again.navigatorLayout.getVisibility());
		assertEquals("中关村", again.histories.get(0).getKeyword());
	}

	@Test
	public void searchButtonMessagesAndHistory() throws Exception {
		CourierContentFragment map = locatedMap();
		KeywordSearchFragment search = openSearch(map);
		click(search.getView(), R.id.tv_clear_history); // the database outlives a test
		click(search.getView(), R.id.tv_search);
		waitForToast("请输入内容");
		search.keywordInput.setText("火星");
		waitUntil(() -> search.resultList.getAdapter() != null);
		click(search.getView(), R.id.tv_search);
		waitForToast("暂无搜索结果");
		// once tips have come, the search button takes the typed keyword
		search.keywordInput.setText("王府井");
		waitUntil(() -> rows(search.resultList) == 1);
		click(search.getView(), R.id.tv_search);
		// the place's marker, then the terminals around it
		waitUntil(() -> titles(map.map).matches("王府井( T\\d+)+"));
		// a history row searches again, after the user has panned away
		map.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.9087, 116.4605)));
		KeywordSearchFragment again = openSearch(map);
		ListView history = (ListView) again.getView().findViewById(R.id.lv_history);
		assertEquals(1, rows(history));
		history.performItemClick(null, 0, 0);
		waitUntil(() -> map.isVisible() && Math.abs(map.map.getCameraPosition().target.latitude - 39.9140) < 1e-4);
		// 清除搜索历史 empties the history
		KeywordSearchFragment third = openSearch(map);
		assertEquals(View.VISIBLE, third.navigatorLayout.getVisibility());
		click(third.getView(), R.id.tv_clear_history);
		assertEquals(View.GONE, third.navigatorLayout.getVisibility());
	}
}

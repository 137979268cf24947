// Stand-in for com.amap.api.services.poisearch.PoiSearch of the AMap search SDK (old API, not
// served by any registry; its server is out of reach): the POIs of the local POI data
// (core.PoiData) that match the query's keyword and city, answered later on the main thread with
// rCode 0 (an empty list when none match).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	public static class Query {
		private final String query;
		private final String city;

		public Query(String query, String type, String city) {
			this.query = query;
			this.city = city;
		}
	}

	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	// The category is not matched: the local POI data has none.
	public void searchPOIAsyn() {
		final List<PoiItem> pois = new ArrayList<PoiItem>();
		for (PoiData poi : PoiData.find(query.query, query.city)) {
			pois.add(poi.item);
		}
		final OnPoiSearchListener target = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				target.onPoiSearched(new PoiResult(query, pois), 0);
			}
		});
	}
}

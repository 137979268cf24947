// Part of the stand-in for the AMap search SDK (old API, not served by any registry; its server is
// out of reach): the POI data file com/amap/api/services/pois.json (name, city, lat, lng) that
// Inputtips and PoiSearch match keywords against in place of the AMap search server.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PoiData {

	public final String name;
	public final PoiItem item;
	private final String city;

	private static List<PoiData> all;

	private PoiData(String name, String city, PoiItem item) {
		this.name = name;
		this.city = city;
		this.item = item;
	}

	/**
	 * The POIs whose name holds keyword (any case) and, when city is not empty, whose city is city
	 * ("北京" and "北京市" are the same city).
	 */
	public static synchronized List<PoiData> find(String keyword, String city) {
		if (all == null) {
			all = load();
		}
		String word = keyword.toLowerCase(Locale.ROOT);
		List<PoiData> found = new ArrayList<PoiData>();
		for (PoiData poi : all) {
			if (poi.name.toLowerCase(Locale.ROOT).contains(word)
					&& (city == null || city.trim().isEmpty() || cityName(poi.city).equalsIgnoreCase(cityName(city)))) {
				found.add(poi);
			}
		}
		return found;
	}

	private static String cityName(String city) {
		String name = city.trim();
		return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
	}

	private static List<PoiData> load() {
		try (InputStream in = PoiData.class.getResourceAsStream("/com/amap/api/services/pois.json")) {
			JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			List<PoiData> pois = new ArrayList<PoiData>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject poi = array.getJSONObject(i);
				pois.add(new PoiData(poi.getString("name"), poi.getString("city"),
						new PoiItem(new LatLonPoint(poi.getDouble("lat"), poi.getDouble("lng")))));
			}
			return pois;
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("POI data com/amap/api/services/pois.json unreadable", e);
		}
	}
}

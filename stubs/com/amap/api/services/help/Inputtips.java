// Stand-in for com.amap.api.services.help.Inputtips of the AMap search SDK (old API, not served by
// any registry; its server is out of reach): tips are the names of the POIs in the local POI data
// (core.PoiData) that match the keyword and city, answered later on the main thread with rCode 0.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiData;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

	public interface InputtipsListener {
		void onGetInputtips(List<Tip> tips, int rCode);
	}

	private final InputtipsListener listener;

	public Inputtips(Context context, InputtipsListener listener) {
		this.listener = listener;
	}

	public void requestInputtips(String keyword, String city) throws AMapException {
		final List<Tip> tips = new ArrayList<Tip>();
		for (PoiData poi : PoiData.find(keyword, city)) {
			tips.add(new Tip(poi.name));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onGetInputtips(tips, 0);
			}
		});
	}
}

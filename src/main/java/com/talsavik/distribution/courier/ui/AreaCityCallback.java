package com.talsavik.distribution.courier.ui;

import android.view.View;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.domain.City;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.CityResponse;
import com.talsavik.distribution.util.Logger;

import java.util.List;

/**
 * Handles a city or district list fetch. key is the parent code the list is cached under in the
 * static cityMap.
 */
final class AreaCityCallback implements HttpRequestTask.Callback {
	final AreaActivity activity;
	final String key;
	
	AreaCityCallback(AreaActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}
	
	public final void onResult(Object obj) {
		CityResponse response = (CityResponse)obj;
		activity.dismissProgressDialog();
		if (response != null && response.code == Constants.ERROR_CODE_OK && response.cityList.size() > 0) {
			List<City> cityList = response.cityList;
			
			// The adapters below read by the current selection's code, not by key. The two match
			// only if the selection did not change during the request.
			AreaActivity.cityMap.put(key, cityList);
			
			Logger.d("AreaActivity", "test current mode " + activity.level);
			// level 1: a province is selected, so its cities are shown
			if (activity.level == 1) {
				if (activity.cityAdapter == null) {
					activity.cityAdapter = activity.new AreaAdapter(AreaActivity.cityMap.get(activity.selectedProvince.code));
					activity.areaGrid.setAdapter(activity.cityAdapter);
				} else {
					activity.cityAdapter.setItems(AreaActivity.cityMap.get(activity.selectedProvince.code)); 
					// Set again because the grid may be showing another level's adapter at this
					// point.
					activity.areaGrid.setAdapter(activity.cityAdapter);
					activity.cityAdapter.notifyDataSetChanged();
				}
			} else {
				// Any level other than 1 is treated as the district level and read by
				// selectedCity.
				if (activity.districtAdapter == null) {
					activity.districtAdapter = activity.new AreaAdapter(AreaActivity.cityMap.get(activity.selectedCity.code));
					activity.areaGrid.setAdapter(activity.districtAdapter);
				} else {
					activity.districtAdapter.setItems(AreaActivity.cityMap.get(activity.selectedCity.code));
					activity.areaGrid.setAdapter(activity.districtAdapter);
					activity.districtAdapter.notifyDataSetChanged();
				}
			}
			
			activity.areaGrid.setVisibility(View.VISIBLE);
			
		} else {
			// On failure or an empty list, the current level's adapter is cleared with null and the
			// cache is left untouched.
			if (activity.level == 1) {
				if (activity.cityAdapter != null) {
					activity.cityAdapter.setItems(null); 
					activity.cityAdapter.notifyDataSetChanged();
				}
			} else {
				if (activity.districtAdapter != null) {
					activity.districtAdapter.setItems(null); 
					activity.districtAdapter.notifyDataSetChanged();
				}
			}
			// The pick that asked for the list is undone and the grid shows again, so the list it
			// came from can be picked from once more.
			activity.level--;
			activity.hintView.setText(activity.level == 0 ? "选择省份" : "选择城市");
			activity.areaGrid.setVisibility(View.VISIBLE);
		}
		
	}
}

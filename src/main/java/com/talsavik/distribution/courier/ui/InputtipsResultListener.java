/*
 * Turns a list of map input tips into rows of the fragment's result list. The old rows are cleared
 * and the tip list is kept. Each tip's name becomes one row keyed "tv_result", and a new
 * SimpleAdapter binds that key to the row text view. The navigator is then hidden and the result
 * list shown.
 */
package com.talsavik.distribution.courier.ui;

import android.view.View;
import android.widget.SimpleAdapter;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.talsavik.distribution.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class InputtipsResultListener implements Inputtips.InputtipsListener {

	final KeywordSearchFragment fragment;

	InputtipsResultListener(KeywordSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onGetInputtips(List<Tip> result, int rCode) {
		fragment.resultItems.clear();
		// Kept so that a row index in resultItems maps to the same index in tips.
		fragment.tips = result;
		// result must be non-null; rCode is not read, and an empty list leaves the result list
		// visible but blank.
		for (int i = 0; i < result.size(); i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("tv_result", result.get(i).getName());
			fragment.resultItems.add(item);
		}
		fragment.navigatorLayout.setVisibility(View.INVISIBLE);
		fragment.resultList.setVisibility(View.VISIBLE);
		SimpleAdapter searchAdapter = new SimpleAdapter(fragment.getActivity(), fragment.resultItems,
				R.layout.item_keyword_result, new String[] { "tv_result" }, new int[] { R.id.tv_result });
		fragment.resultList.setAdapter(searchAdapter);
	}
}

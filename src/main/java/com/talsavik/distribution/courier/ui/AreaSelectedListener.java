package com.talsavik.distribution.courier.ui;

import android.text.TextUtils;

import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.domain.City;
import com.talsavik.distribution.domain.Pro;

final class AreaSelectedListener implements AreaActivity.OnAreaSelectedListener {

	final AccountActivity activity;

	AreaSelectedListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAreaSelected(Pro province, City city, City district) {
		StringBuilder builder = new StringBuilder();
		// Names are joined with no separator between them.
		builder.append(province.name).append(city.name).append(district.name);
		String value = "";
		// The district code is preferred. The city code is used when the district has none.
		if (!TextUtils.isEmpty(district.code)) {
			value = district.code;
		} else {
			value = city.code;
		}
		activity.lastValue = value;
		// The codes are written to the shared user info before submitCurrentProfile runs, so it sees the
		// new values. boroughCode may be empty.
		SoftApplication.softApplication.getUserInfo().provinceCode = province.code;
		SoftApplication.softApplication.getUserInfo().cityCode = city.code;
		SoftApplication.softApplication.getUserInfo().boroughCode = district.code;
		AccountActivity.submitCurrentProfile(activity);
	}
}

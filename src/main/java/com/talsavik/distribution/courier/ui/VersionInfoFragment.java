/*
 * Shows the app's version name after a fixed prefix in a text view and sets the activity title.
 * The inflated view is widened to the display's pixel width before xUtils injection fills
 * versionText.
 */
package com.talsavik.distribution.courier.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.BaseFragment;
import com.talsavik.distribution.app.SoftApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class VersionInfoFragment extends BaseFragment {
	@ViewInject(R.id.tv_version)
	private TextView versionText;
	private AttachTitleActivity activity;

	@SuppressWarnings("deprecation")
	@Override
	public View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.version_info, null);
		// 对fragment铺满屏幕做一些宽度的设置
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Display.getWidth is deprecated, which the annotation on this method suppresses; it
		// returns the width in pixels.
		int width = wm.getDefaultDisplay().getWidth();
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.width = width;
		view.setLayoutParams(params);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initData(Bundle bundle) {
		// getAppVersionName is read from the application singleton, so the text matches the
		// installed package.
		String version = "聚合配送v" + SoftApplication.softApplication.getAppVersionName();
		versionText.setText(version);
		// The cast throws ClassCastException unless the host is an AttachTitleActivity.
		activity = (AttachTitleActivity) getActivity();
		activity.setTitle("关于聚盒配送");
	}

	@Override
	protected final void onViewClick(View v) {
	}
}

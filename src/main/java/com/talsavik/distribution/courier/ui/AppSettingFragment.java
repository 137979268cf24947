/*
 * Settings page shown inside an AttachTitleActivity host, with rows that open the change-password,
 * feedback and version fragments through the host, and a logout action. Logout clears the login
 * state kept in SoftApplication and Preferences, opens the login screen and closes the host. The
 * host's shared title is set to the settings title whenever this fragment becomes visible.
 */
package com.talsavik.distribution.courier.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.BaseFragment;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.login.ui.LoginActivity;
import com.talsavik.distribution.util.Preferences;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AppSettingFragment extends BaseFragment {
	@ViewInject(R.id.rl_update_login_pwd)
	private RelativeLayout updatePwdLayout;
	@ViewInject(R.id.rl_feedback)
	private RelativeLayout feedbackLayout;
	@ViewInject(R.id.rl_version_info)
	private RelativeLayout versionLayout;
	@ViewInject(R.id.tv_logout)
	private TextView logoutView;
	private AttachTitleActivity host;
	
	@Override
	public View initView(LayoutInflater inflater) {
		// The root width is set to the full display width from the window manager, while the
		// height matches the parent.
		View view = inflater.inflate(R.layout.app_setting, null);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.width = width;
		view.setLayoutParams(layoutParams);
		ViewUtils.inject(this, view);
		return view;
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		// Clicks go to onViewClick, which the base fragment is expected to call.
		updatePwdLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		logoutView.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		// The host must be an AttachTitleActivity, or this cast fails.
		host = (AttachTitleActivity) getActivity();
		host.setTitle("设置");
		
	}
	
	@Override
	protected void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.rl_update_login_pwd:// 更新登录密码
				
				// Each row opens its fragment by class name through the host, with true passed for
				// each.
				host.openFragment(ChangePwdFragment.class.getName(),
						true, null);
				
				break;
			
			case R.id.rl_feedback:// 意见反馈
				host.openFragment(UsProblemFragment.class.getName(),
						true, null);
				break;
			case R.id.rl_version_info:// 版本信息
				host.openFragment(VersionInfoFragment.class.getName(),
						true, null);
				break;
			case R.id.tv_logout:// 退出登录
				
				// In-memory login state is cleared first, then the saved flags and credentials are
				// overwritten, so the next launch sees a logged-out user with no stored phone or
				// password.
				SoftApplication.softApplication.setLoginStatus(false);
				SoftApplication.softApplication.setUserInfo(null);
				SoftApplication.softApplication.setPasswordWithMd5(null);
				Preferences.put("is_logout", Boolean.valueOf(true));
				Preferences.put("user_phone", "");
				Preferences.put("user_md5_pwd", "");
				// The login screen is started before the "finish" broadcast and before the host
				// closes, so a screen remains on top when the host finishes.
				Intent mainIntent = new Intent(host, LoginActivity.class);
				host.startActivity(mainIntent);
				Intent intent = new Intent();
				intent.setAction("finish");
				host.sendBroadcast(intent);
				
				host.onBackPressed();
				host.finish();
				
				break;
		}
	}
	
	/**
	 * The title is reset when shown again or resumed, because the host's title is shared with the
	 * fragments opened through openFragment.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden)
			host.setTitle("设置");
		super.onHiddenChanged(hidden);
	}
	
	@Override
	public void onResume() {
		// Set before super.onResume, matching the reset done in onHiddenChanged.
		host.setTitle("设置");
		super.onResume();
	}
	
	
	
}

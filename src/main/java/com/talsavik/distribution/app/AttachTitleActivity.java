/*
 * Hosts fragments under a custom title bar and keeps its own list of them as a stack, rather than
 * using the FragmentManager back stack. BaseActivity.onCreate runs the steps in order:
 * setContentLayout inflates the layout and injects the annotated views, dealLogicBeforeInitView
 * wires the back button, and dealLogicAfterInitView opens the fragment named by the
 * TARGET_FRAGMENT extra. openFragment hides the current top and adds the next fragment.
 * onBackPressed removes the top and shows the one below it.
 */
package com.talsavik.distribution.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.util.Logger;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a stack of fragments under one title bar. The first fragment's class name comes from the
 * TARGET_FRAGMENT extra.
 */
public class AttachTitleActivity extends BaseActivity {

	/**
	 * Intent extra key whose value is the fully qualified class name handed to
	 * Fragment.instantiate.
	 */
	public static final String TARGET_FRAGMENT = "target_fragment";

	@ViewInject(R.id.ll_back)
	private LinearLayout backLayout;
	@ViewInject(R.id.tv_title)
	private TextView titleText;
	@ViewInject(R.id.tv_title_right)
	private TextView titleRightText;
	@ViewInject(R.id.title_layout)
	private RelativeLayout titleLayout;

	private BackPressListener backPressListener;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.attach_title_activity);
		ViewUtils.inject(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// The right title text starts hidden; a fragment that needs it fetches it through
		// getTitleRight.
		titleRightText.setVisibility(View.INVISIBLE);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void initView() {

	}

	@Override
	public void dealLogicAfterInitView() {
		// The whole extras bundle, including the TARGET_FRAGMENT entry itself, becomes the first
		// fragment's arguments.
		String target_fragment = getIntent().getStringExtra(TARGET_FRAGMENT);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			openFragment(target_fragment, true, bundle);
		} else {
			openFragment(target_fragment, true, null);
		}
	}

	public void setBackPressListener(BackPressListener backPressListener) {
		this.backPressListener = backPressListener;
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.ll_back:
			onBackPressed();
		}
	}

	/**
	 * The previous top is hidden, not removed, so it keeps its state. When isAddToBackStack is
	 * false, the new fragment is shown but not tracked, so back presses never remove it.
	 */
	public void openFragment(String fragmentName, boolean isAddToBackStack, Bundle bundle) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		Fragment fragment = Fragment.instantiate(this, fragmentName);

		transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
		if (fragmentStack.size() > 0)
			transaction.hide(fragmentStack.get(fragmentStack.size() - 1));
		transaction.add(R.id.rl_usercenter, fragment);
		if (bundle != null) {
			fragment.setArguments(bundle);
		}
		if (isAddToBackStack) {
			Logger.info("AttachTitleActivity", "准备放进栈里");
			fragmentStack.add(fragment);
		}
		transaction.commit();

	}

	@Override
	public void onBackPressed() {
		if (getCurrentFocus() != null)
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		// 有监听时只清除监听，本次返回不做处理
		if (backPressListener != null) {
			// A set listener swallows exactly one back press and is then dropped, so the next
			// press navigates normally.
			backPressListener = null;
			return;
		}

		// Example: the stack [A, B, C] loses C with the reverse animations and shows B, leaving
		// [A, B]; with only [A], the default back handling runs.
		if (fragmentStack.size() < 2) {
			super.onBackPressed();
		} else {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out, R.anim.push_left_in, R.anim.push_left_out);
			transaction.remove(fragmentStack.get(fragmentStack.size() - 1));
			fragmentStack.remove(fragmentStack.size() - 1);
			transaction.show(fragmentStack.get(fragmentStack.size() - 1));
			transaction.commit();
		}
	}

	/**
	 * This overload takes a String, so a String argument sets the custom title bar text instead of
	 * the window title.
	 */
	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void setTitleGone() {
		titleLayout.setVisibility(View.GONE);
	}

	public TextView getTitleRight() {
		return titleRightText;
	}

	/**
	 * Initialized at construction, before onCreate runs, so it is ready when
	 * dealLogicAfterInitView opens the first fragment.
	 */
	private List<Fragment> fragmentStack = new ArrayList<Fragment>();


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public interface BackPressListener {
	}
}

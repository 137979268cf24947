/*
 * Feedback screen with a text box whose length is shown live in a counter, and a submit button.
 * The button click shows a success toast and goes back from the activity; the fragment registers
 * itself as both the text watcher and the button's click listener.
 */
package com.talsavik.distribution.courier.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.BaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 意见反馈
 * 
 */
public class UsProblemFragment extends BaseFragment implements TextWatcher {
	@ViewInject(R.id.et_suggestion)
	private EditText suggestionEdit;
	@ViewInject(R.id.bt_submit)
	private Button submitButton;
	private AttachTitleActivity activity;
	@ViewInject(R.id.tv_text_num)
	private TextView textNumView;

	@Override
	public View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.uspro, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initData(Bundle bundle) {
		activity = (AttachTitleActivity) getActivity();
		// Registered before any typing, so the counter tracks every change from the start.
		suggestionEdit.addTextChangedListener(this);
		submitButton.setOnClickListener(this);
		activity.setTitle("意见反馈");
	}

	@Override
	protected final void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.bt_submit:
			showToast("提交成功");
			getActivity().onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * Left empty; only onTextChanged updates the counter.
	 */
	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * Left empty; the count is read after the change instead.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Counts the whole text's UTF-16 chars after each change, not just the changed span;
		// typing a fifth letter shows "5".
		textNumView.setText(suggestionEdit.getEditableText().toString().length() + "");
	}
}

/*
 * Checks the typed old, new and confirmation passwords, encrypts the old and new ones, and sends a
 * change request with the user's code to ChangePwdCallback. The checks run in order and the first
 * to fail shows its toast and stops: an empty field, new equal to old, a confirmation mismatch,
 * then the format rule in FormatValidator.
 */
package com.talsavik.distribution.courier.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.BaseFragment;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.net.ApiRequests;
import com.talsavik.distribution.util.FormatValidator;
import com.talsavik.distribution.util.PasswordEncryptor;
import com.talsavik.distribution.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 修改密码页面交互类
 *
 */
public class ChangePwdFragment extends BaseFragment
{
	private @ViewInject(R.id.et_oldPwd) EditText oldPwdEdit;
	private @ViewInject(R.id.et_newPwd1) EditText newPwdEdit;
	private @ViewInject(R.id.et_newPwd2) EditText confirmPwdEdit;
	private @ViewInject(R.id.bt_ok) TextView okButton;
	private AttachTitleActivity attachActivity;
	/**
	 * Package-visible; after a submit that passes the checks, it holds the encrypted new password,
	 * not the typed text.
	 */
	String newPassword;
	private String confirmPassword;
	
	@Override
	public View initView(LayoutInflater inflater)
	{
		View view = inflater.inflate(R.layout.update_pwd, null);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		
		ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The root view gets the screen width in pixels and full height.
		lParams.width = width;
		view.setLayoutParams(lParams);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initData(Bundle savedInstanceState)
	{
		// The host must be an AttachTitleActivity, or this cast throws.
		attachActivity = (AttachTitleActivity) getActivity();
		attachActivity.setTitle("修改密码");
		
		okButton.setOnClickListener(this);
	}
	
	@Override
	protected final void onViewClick(View v)
	{
		switch (v.getId())
		{
			case R.id.bt_ok :
				String oldPwd = oldPwdEdit.getText().toString();
				newPassword = newPwdEdit.getText().toString();
				confirmPassword = confirmPwdEdit.getText().toString();
				if (StringUtil.isEmpty(oldPwd) || StringUtil.isEmpty(newPassword)
						|| StringUtil.isEmpty(confirmPassword))
				{
					showToast("密码不能为空");
					return;
				}
				// Compared as typed, before any encryption.
				if (oldPwd.equals(newPassword))
				{
					showToast("新旧密码不能重复");
					return;
				}
				if (!newPassword.equals(confirmPassword))
				{
					showToast("新密码确认不一致");
					return;
				}

				
				if (!FormatValidator.isValidPassword(newPassword))
				{
					showToast(getResources().getString(R.string.please_input_correct_password));
					return;
				}

				// If encryption throws, the trace is printed and the request still goes out with
				// oldPwd and newPassword as they stand at that point, either of which may still be
				// plain text.
				try
				{
					oldPwd = PasswordEncryptor.encrypt(oldPwd);
					newPassword = PasswordEncryptor.encrypt(newPassword);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}


				// The progress dialog is shown before the request; nothing in this class dismisses
				// it.
				showProgressDialog();
				// 修改密码
				getNetWorkData(ApiRequests.getInstance()
						                    .changePassword(
								                                   oldPwd,
								                                   newPassword,
								                                   SoftApplication.getUserCode()),new ChangePwdCallback(this));

				break;
		}
	}
	
}

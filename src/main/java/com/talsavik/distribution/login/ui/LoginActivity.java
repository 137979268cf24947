/*
 * Login screen: it checks the phone and password, encrypts the password and sends the login, with
 * LoginCallback of this package taking the reply. Static helpers let same-package callbacks fetch
 * the profile and open the main screen picked by SoftApplication.userType. The other two links
 * open the forgot-password and registration screens.
 */
package com.talsavik.distribution.login.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.BaseActivity;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.courier.ui.MainCourierActivity;
import com.talsavik.distribution.merchant.ui.MainDispathActivity;
import com.talsavik.distribution.net.ApiRequests;
import com.talsavik.distribution.net.ServerRequest;
import com.talsavik.distribution.util.FormatValidator;
import com.talsavik.distribution.util.PasswordEncryptor;
import com.talsavik.distribution.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 登录界面
 ***/
public class LoginActivity extends BaseActivity {

	@ViewInject(R.id.et_phone)
	private EditText phoneEdit;

	@ViewInject(R.id.et_pwd)
	private EditText pwdEdit;

	@ViewInject(R.id.tv_forget_pwd)
	private TextView forgetPwdView;

	@ViewInject(R.id.tv_login)
	private TextView loginView;

	@ViewInject(R.id.tv_registe)
	private TextView registerView;

	// 忘记密码 注册 登录

	String phone;
	String encryptedPwd;
	private String password;

	/**
	 * Set to the most recently created login screen in setContentLayout and never cleared here.
	 */
	public static LoginActivity instance = null;

	/**
	 * Requests the profile for the given user code, and ProfileFetchCallback receives the reply
	 * together with this activity.
	 */
	static void requestUserInfo(LoginActivity activity, String userCode) {
		activity.getNetWorkData(ApiRequests.getInstance().getProfile(userCode), new ProfileFetchCallback(activity));
	}

	// 用户类型为4时进入派件主界面，否则进入快递员主界面
	static void goToMain(BaseActivity activity) {
		// The constant is compared first, so a null userType falls through to the courier screen.
		if ("4".equals(SoftApplication.userType)) {
			activity.startActivity(new Intent(activity, MainDispathActivity.class));
			activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
		} else {
			activity.startActivity(new Intent(activity, MainCourierActivity.class));
			activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
		}
	}

	@Override
	public void setContentLayout() {
		instance = this;
		setContentView(R.layout.login_layout);
		ViewUtils.inject(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		forgetPwdView.setOnClickListener(this);
		loginView.setOnClickListener(this);
		registerView.setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);
	}

	@Override
	public void initView() {

	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_forget_pwd:
			startActivity(new Intent(this, ForgetPwdActivity.class));
			break;

		case R.id.tv_registe:
			startActivity(new Intent(this, RegisterActivity.class));
			break;

		case R.id.tv_login:
			phone = phoneEdit.getText().toString();
			password = pwdEdit.getText().toString();
			// Emptiness checks precede format checks, so a missing value gets its own message
			// before any format message.
			if (StringUtil.isEmpty(phone)) {
				showToast("请输入手机号");
			} else if (StringUtil.isEmpty(password)) {
				showToast("请输入密码");
			} else if (!FormatValidator.isMobileNumber(phone)) {
				showToast("请输入正确的手机号码");
			} else if (!FormatValidator.isValidPassword(password)) {
				showToast(getResources().getString(R.string.please_input_correct_password));
			} else {// 输入合法
				// Reset before encrypting so a failed encryption cannot reuse the previous
				// attempt's value; the error is only printed.
				encryptedPwd = null;
				try {
					encryptedPwd = PasswordEncryptor.encrypt(password);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// isRunning comes from BaseActivity and is raised before the request, so further
				// taps are ignored until it is cleared.
				if (!isRunning) {
					ServerRequest request = ApiRequests.getInstance().login(phone, encryptedPwd);
					showProgressDialog();
					isRunning = true;
					getNetWorkData(request, new LoginCallback(this));
				}
			}
			break;

		default:

			break;
		}
	}
}

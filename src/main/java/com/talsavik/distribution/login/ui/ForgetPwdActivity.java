/*
 * Resets a forgotten password using a phone number and an SMS code, and offers a login with the
 * new password afterwards. The send-code button validates the phone and requests a code. The next
 * button validates all three inputs, encrypts the password and submits it. Replies go to callback
 * classes of this package, and the static helpers and package-visible fields give those classes
 * access to this activity's state. loginAfterReset reuses the phone and encrypted password kept by
 * the submit, so it only makes sense after a submit has run.
 */
package com.talsavik.distribution.login.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.BaseActivity;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.net.ApiRequests;
import com.talsavik.distribution.net.ServerRequest;
import com.talsavik.distribution.util.DensityUtil;
import com.talsavik.distribution.util.FormatValidator;
import com.talsavik.distribution.util.PasswordEncryptor;
import com.talsavik.distribution.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Timer;

public class ForgetPwdActivity extends BaseActivity {

	@ViewInject(R.id.ll_back)
	private LinearLayout backLayout;

	@ViewInject(R.id.tv_title)
	private TextView titleView;

	@ViewInject(R.id.et_phone)
	private EditText phoneEdit;

	@ViewInject(R.id.et_verify_code)
	private EditText verifyCodeEdit;

	@ViewInject(R.id.btn_send_code)
	Button sendCodeButton;

	/**
	 * Seconds left on the resend countdown; startCountdown sets it from countdownTotal, and
	 * package visibility lets the same-package countdown classes reach it.
	 */
	int countdownLeft;

	@ViewInject(R.id.et_pwd)
	private EditText pwdEdit;

	@ViewInject(R.id.tv_next)
	private TextView nextView;

	String phone;
	String encryptedPwd;

	private String verifyCode;
	private String password;

	private Timer countdownTimer;
	private final int countdownPeriod = 1;
	private final int countdownTotal = 30;
	/**
	 * Blocks a second submit or login while one is pending; clearRequesting lowers it again.
	 */
	boolean requesting = false;

	// 重置请求状态
	static boolean clearRequesting(ForgetPwdActivity activity) {
		// Static so same-package callbacks can reach the flag through the activity; it always
		// returns false.
		activity.requesting = false;
		return false;
	}

	// 重置密码成功后用新密码登录
	static void loginAfterReset(ForgetPwdActivity activity) {
		// Uses the phone and encryptedPwd stored by the next-button path and raises requesting so
		// that submit taps are ignored during this login.
		ServerRequest request = ApiRequests.getInstance().login(activity.phone, activity.encryptedPwd);
		activity.showProgressDialog();
		activity.requesting = true;
		activity.getNetWorkData(request, new ForgetPwdLoginCallback(activity));
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.forget_pwd);
		ViewUtils.inject(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		titleView.setText("忘记密码");
		backLayout.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		nextView.setOnClickListener(this);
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
		case R.id.ll_back:
			finish();
			break;

		case R.id.btn_send_code:
			// Disabled first so repeated taps cannot send several code requests. Each validation
			// failure below turns it back on; on success it stays off here.
			sendCodeButton.setClickable(false);
			phone = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				showToast(getString(R.string.phone_error_empty));
				sendCodeButton.setClickable(true);
			} else if (!FormatValidator.isMobileNumber(phone)) {
				showToast("请输入正确的手机号码");
				sendCodeButton.setClickable(true);
			} else {
				showProgressDialog();
				ServerRequest request = ApiRequests.getInstance().requestVerifyNum(phone);
				getNetWorkData(request, new ForgetPwdSendCodeCallback(this));
			}
			break;

		case R.id.tv_next:
			phone = phoneEdit.getText().toString();
			verifyCode = verifyCodeEdit.getText().toString();
			password = pwdEdit.getText().toString();
			// Emptiness checks run before format checks, so an empty phone gets the empty-phone
			// message rather than the format one.
			if (TextUtils.isEmpty(phone)) {
				showToast(getString(R.string.phone_error_empty));
			} else if (StringUtil.isEmpty(verifyCode)) {
				showToast("请输入验证码");
			} else if (StringUtil.isEmpty(password)) {
				showToast("请输入密码");
			} else if (!FormatValidator.isMobileNumber(phone)) {
				showToast("请输入正确的手机号码");
			} else if (!FormatValidator.isValidPassword(password)) {
				showToast(getResources().getString(R.string.please_input_correct_password));
			} else {
				// Reset before encrypting so a failed encryption cannot resend an earlier
				// attempt's value; the exception is only printed.
				encryptedPwd = null;
				try {
					encryptedPwd = PasswordEncryptor.encrypt(password);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!requesting) {
					showProgressDialog();
					requesting = true;
					ServerRequest request = ApiRequests.getInstance().setPassword(phone, verifyCode, encryptedPwd);
					getNetWorkData(request, new ForgetPwdSubmitCallback(this));
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Acts only once a countdown has been started, so onStop before any code request leaves the
	 * button alone. It restores clickability, colour, background, padding and label. The timer is
	 * cancelled but not nulled, so later calls repeat the reset.
	 */
	public final void stopCountdown() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			sendCodeButton.setClickable(true);
			sendCodeButton.setTextColor(getResources().getColor(R.color.get_code));
			sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ids_verify_bg));
			sendCodeButton.setPadding(DensityUtil.getCodeButtonPadding(SoftApplication.softApplication), 0,
					DensityUtil.getCodeButtonPadding(SoftApplication.softApplication), 0);
			sendCodeButton.setText("获取验证码");
		}
	}

	public final void startCountdown() {

		// Cancels a running countdown so that a second start does not leave two timers driving the
		// same button.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		countdownLeft = countdownTotal;
		sendCodeButton.setClickable(false);
		countdownTimer = new Timer();
		// The task first runs after 1000 ms and then every 1000 ms, with countdownLeft starting at
		// 30.
		countdownTimer.schedule(new ForgetPwdCountdownTask(this), 1000, 1000);

	}

	/**
	 * A Timer runs its task off the UI thread, which may not touch views. This Handler, created
	 * with the activity, is the package-visible way back to that thread.
	 */
	Handler handler = new ForgetPwdCountdownHandler(this);

	@Override
	public void onStop() {
		stopCountdown();
		super.onStop();
	}

}

/*
 * Drives the registration screen: phone, verification code with a resend countdown, password,
 * express company choice and agreement checkbox. Clicks start requests through getNetWorkData.
 * Package-private fields such as sendCodeButton, companyCode, md5Password and submitting are read
 * and updated by the callbacks when responses arrive. Registration is a chain:
 * RegisterSubmitCallback follows a successful register with a login handled by
 * RegisterResultCallback, and submitting stays true until one of them ends the chain.
 */
package com.talsavik.distribution.login.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.BaseActivity;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.courier.ui.USCopyrightFragment;
import com.talsavik.distribution.domain.ExpressCompanyInfo;
import com.talsavik.distribution.net.ApiRequests;
import com.talsavik.distribution.util.DensityUtil;
import com.talsavik.distribution.util.FormatValidator;
import com.talsavik.distribution.util.PasswordEncryptor;
import com.talsavik.distribution.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;
import java.util.Timer;

public class RegisterActivity extends BaseActivity {

	@ViewInject(R.id.ll_back)
	private LinearLayout backLayout;
	
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	
	@ViewInject(R.id.tv_protocol)
	private TextView protocolView;
	
	String phone;
	
	@ViewInject(R.id.et_phone)
	private EditText phoneEdit;
	
	private String verifyCode;
	
	@ViewInject(R.id.et_verify_code)
	private EditText verifyCodeEdit;
	
	@ViewInject(R.id.btn_send_code)
	Button sendCodeButton;

	private Timer countdownTimer;
	
	final int countdownMessage = 1;
	
	private final int countdownSeconds = 30;
	
	/**
	 * Seconds left in the current send-code countdown; startCountdown sets it to countdownSeconds.
	 */
	int remainingSeconds;
	
	private String password;
	
	@ViewInject(R.id.et_pwd)
	private EditText passwordEdit;
	
	@ViewInject(R.id.tv_register)
	private TextView registerView;
	
	@ViewInject(R.id.cb_protocol)
	private CheckBox protocolCheckBox;
	
	@ViewInject(R.id.rl_choose_compa)
	private RelativeLayout chooseCompanyLayout;
	
	@ViewInject(R.id.et_express_company)
	EditText companyEdit;
	
	/**
	 * Encrypted password from the last register attempt; RegisterSubmitCallback logs in with it
	 * and RegisterResultCallback stores it in SoftApplication.
	 */
	String md5Password;
	
	/**
	 * companyInfos and companyNames are parallel, index i of each describing the same company;
	 * both are filled by ExpressCompanyFetchCallback.
	 */
	List<ExpressCompanyInfo> companyInfos;
	
	String[] companyNames;
	
	ArrayAdapter<String> companyAdapter;
	
	ListView companyListView;
	
	/**
	 * Assigned only by ExpressCompanyClickListener, so a company name typed by hand leaves it null
	 * or at an earlier pick, and that value is sent with the register request.
	 */
	String companyCode;
	
	AlertDialog companyDialog;
	
	/**
	 * Guards against duplicate register requests: a tap while a register or its follow-up login is
	 * pending does nothing, and the callbacks clear it when the chain ends.
	 */
	boolean submitting = false;
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.register);		
		ViewUtils.inject(this);
	}
	
	@Override
	public void dealLogicBeforeInitView() {
		String protocol = "<p>我已看过并同意<u><font color=\"#f65350\">聚合配送用户协议</u></p>";
		protocolView.setText(Html.fromHtml(protocol));
		protocolView.setOnClickListener(this);
		titleView.setText("注册");
	}
	@Override
	public void initView() {
		sendCodeButton.setOnClickListener(this);
		registerView.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		chooseCompanyLayout.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {	
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.btn_send_code:
			// The button is disabled before validation so repeated taps cannot send several
			// requests. It is re-enabled here on an empty phone, or by RegisterSendCodeCallback on
			// failure; only emptiness is checked here, and the phone format is checked at
			// registration.
			sendCodeButton.setClickable(false);
			phone = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				sendCodeButton.setClickable(true);
				showToast(getString(R.string.phone_error_empty));
				return;
			}
			showProgressDialog();
			getNetWorkData(ApiRequests.getInstance().requestValidCode(phone), new RegisterSendCodeCallback(this));
			break;
		case R.id.rl_choose_compa:
			showProgressDialog();
			getNetWorkData(ApiRequests.getInstance().expressCompanyList(), new ExpressCompanyFetchCallback(this));
			break;
		case R.id.tv_protocol:
			Intent protocolIntent = new Intent(this, AttachTitleActivity.class);  
	        protocolIntent.putExtra("target_fragment", USCopyrightFragment.class.getName());//intent存储的数据对象类似于Map结构，要跳转的fragment类，是一个String，它通过intent的putExtra  
	        startActivity(protocolIntent);  
			break;
		case R.id.tv_register:
			phone = phoneEdit.getText().toString();
			verifyCode = verifyCodeEdit.getText().toString();
			password = passwordEdit.getText().toString();					
			// Empty fields are checked first, then formats, then the agreement; each failure shows
			// a toast, re-enables the send-code button and stops.
			if (StringUtil.isEmpty(phone)) {
				showToast("请输入手机号");
				sendCodeButton.setClickable(true);
				break;
			}
			if (StringUtil.isEmpty(verifyCode)) {
				showToast("请输入验证码");
				sendCodeButton.setClickable(true);
				break;
			}
			if (StringUtil.isEmpty(password)) {
				showToast("请输入密码");
				sendCodeButton.setClickable(true);
				break;
			}
			if (StringUtil.isEmpty(companyEdit.getText().toString())) {
				showToast("请选择或输入快递公司名称");
				sendCodeButton.setClickable(true);
				break;
			}
			// 格式匹配
			if(!FormatValidator.isMobileNumber(phone)) {
				showToast("请输入正确的手机号码");
				sendCodeButton.setClickable(true);
				break;
			} 
			if(!FormatValidator.isValidPassword(password)) {
				showToast(this.getResources().getString(R.string.please_input_correct_password));
				sendCodeButton.setClickable(true);
				break;
			} 
			if (!protocolCheckBox.isChecked()) {
				showToast("您没有同意聚合配送用户协议");
				sendCodeButton.setClickable(true);
				break;
			}
			md5Password = null;
			// If encryption throws, the stack trace is printed and md5Password stays null.
			try {
				md5Password = PasswordEncryptor.encrypt(password);		
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!submitting) {
				showProgressDialog();
				submitting = true;
				getNetWorkData(ApiRequests.getInstance().register(phone, verifyCode, md5Password,companyCode), new RegisterSubmitCallback(this));
			}
			break;

		default:
			break;
		}
	}
	

	/**
	 * Acts only once a countdown has been started; it cancels the timer and restores the clickable
	 * button, its normal style and its label.
	 */
	public final void resetSendCodeButton() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			sendCodeButton.setClickable(true);
			sendCodeButton.setTextColor(getResources().getColor(
					R.color.get_code));
			sendCodeButton.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.ids_verify_bg));
			// Padding is reapplied after the background because swapping the background drawable
			// can replace the view's padding.
			sendCodeButton.setPadding(
					DensityUtil
							.getCodeButtonPadding(SoftApplication.softApplication), 0,
					DensityUtil
							.getCodeButtonPadding(SoftApplication.softApplication), 0);
			
			sendCodeButton.setText("获取验证码");
		}
	}


	Handler countdownHandler = new RegisterCodeHandler(this);

	public final void startCountdown() {
		// A running countdown is cancelled first so two tasks never tick together; a cancelled
		// Timer cannot be scheduled again, hence the new instance.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		remainingSeconds = countdownSeconds;
		sendCodeButton.setClickable(false);
		countdownTimer = new Timer();
		// The first run comes after one second, then once per second, on the Timer's own thread
		// rather than the UI thread.
		countdownTimer
				.schedule(new RegisterCountdownTask(this),
						1000, 1000);
	}
	
	
	@Override
	public void onStop() {
		// Leaving the screen stops any countdown, so the button is usable again when the user
		// returns.
		resetSendCodeButton();
		super.onStop();
	}

}

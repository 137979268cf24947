/*
 * Registers a new courier: send an SMS code and watch its countdown, pick a company from the
 * chooser, accept the terms and submit. On success the app logs in as a type "0" user and closes
 * the login screen. Other tests open the terms from their link and walk the local checks in order
 * before a wrong SMS code is refused. submit fills all four fields, taps register and returns the
 * latest toast. sendCode, unlike the forgotten-password tests, waits for the send's success toast
 * itself.
 */
package com.talsavik.distribution.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.courier.ui.MainCourierActivity;

import stubserver.StubServer;

/** Register with an SMS code, the terms from its link; the register checks and error paths. */
public class RegisterActivityTest extends AppTestCase {

	/**
	 * The phone number registered by these tests. Each code they use is read back from the stub
	 * server for this number.
	 */
	private static final String PHONE = "13900000099";

	private static String submit(RegisterActivity reg, String phone, String code, String pwd, String company) {
		type(reg, R.id.et_phone, phone);
		type(reg, R.id.et_verify_code, code);
		type(reg, R.id.et_pwd, pwd);
		type(reg, R.id.et_express_company, company);
		click(reg, R.id.tv_register);
		return ShadowToast.getTextOfLatestToast();
	}

	private static void sendCode(RegisterActivity reg, String phone) {
		type(reg, R.id.et_phone, phone);
		click(reg, R.id.btn_send_code);
		waitForToast("发送验证码成功");
	}

	@Test
	public void registersANewCourierWithTheSmsCodeAndLogsIn() {
		LoginActivity login = LoginActivityTest.loginScreen();
		RegisterActivity reg = open(login, R.id.tv_registe);

		sendCode(reg, PHONE);
		// While the countdown runs, the button reads "重新获取…" and cannot be clicked.
		waitUntil(() -> text(reg, R.id.btn_send_code).startsWith("重新获取"));
		assertFalse(reg.sendCodeButton.isClickable());
		// Setting remainingSeconds to 1 makes the next tick end the countdown. The button text
		// goes back to "获取验证码" and the button is clickable again.
		reg.remainingSeconds = 1;
		waitUntil(() -> text(reg, R.id.btn_send_code).equals("获取验证码"));
		assertTrue(reg.sendCodeButton.isClickable());

		click(reg, R.id.rl_choose_compa);
		// The chooser dialog appears asynchronously, so the test waits for it before reading
		// lv_company.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ListView companies = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_company);
		assertEquals(5, companies.getCount());
		// Position 1 of the five companies fills the company field with "中通快递".
		companies.performItemClick(null, 1, 1);
		assertEquals("中通快递", text(reg, R.id.et_express_company));

		((CheckBox) reg.findViewById(R.id.cb_protocol)).setChecked(true);
		submit(reg, PHONE, StubServer.lastSmsCode(PHONE), "newcour1", "中通快递");
		waitForToast("注册成功");
		assertEquals(MainCourierActivity.class.getName(), waitForNextActivity(reg).getComponent().getClassName());
		assertEquals(PHONE, SoftApplication.userCode);
		// A newly registered courier has user type "0" and has not yet passed identity
		// certification.
		assertEquals("0", SoftApplication.userType);
		// A successful registration also finishes the login screen that opened it.
		assertTrue(login.isFinishing());
	}

	@Test
	public void termsOpenFromTheRegisterLink() {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		AttachTitleActivity terms = open(reg, R.id.tv_protocol);
		assertEquals("聚合使用协议", text(terms, R.id.tv_title));
		assertEquals(terms.getString(R.string.copyright), text(terms, R.id.tv_protocal));
	}

	@Test
	public void checksInOrderAndRefusesAWrongSmsCode() {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// Sending a code with an empty phone field shows the empty-phone message.
		click(reg, R.id.btn_send_code);
		assertEquals(reg.getString(R.string.phone_error_empty), ShadowToast.getTextOfLatestToast());
		// The order is phone, code, password, company, then phone format and password rule, with
		// the terms box checked last. Every earlier step therefore uses valid values.
		assertEquals("请输入手机号", submit(reg, "", "", "", ""));
		assertEquals("请输入验证码", submit(reg, PHONE, "", "", ""));
		assertEquals("请输入密码", submit(reg, PHONE, "123456", "", ""));
		assertEquals("请选择或输入快递公司名称", submit(reg, PHONE, "123456", "newcour1", ""));
		assertEquals("请输入正确的手机号码", submit(reg, "23900000099", "123456", "newcour1", "中通快递"));
		assertEquals(reg.getString(R.string.please_input_correct_password), submit(reg, PHONE, "123456", "new", "中通快递"));
		assertEquals("您没有同意聚合配送用户协议", submit(reg, PHONE, "123456", "newcour1", "中通快递"));

		sendCode(reg, PHONE);
		((CheckBox) reg.findViewById(R.id.cb_protocol)).setChecked(true);
		String wrong = StubServer.lastSmsCode(PHONE).equals("123456") ? "654321" : "123456";
		submit(reg, PHONE, wrong, "newcour1", "中通快递");
		waitForToast("验证码错误");
		assertNull(shadowOf(reg).getNextStartedActivity());
		// After the server refuses the code, no screen has started and the submitting flag is
		// false again.
		assertFalse(reg.submitting);
	}
}

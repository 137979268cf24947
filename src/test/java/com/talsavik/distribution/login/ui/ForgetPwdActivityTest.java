/*
 * Resets a forgotten password with an SMS code and checks that the reset logs in and opens the
 * home for the user type. submit and sendCode fill the fields, tap the button and return the
 * latest toast. If a tap shows no new toast, that value is whichever toast came before. resetFrom
 * chains the whole path from a login screen: open the reset screen, send the code, wait for the
 * send to succeed, then submit the code that StubServer recorded. It returns the class of the
 * screen that starts and checks that the login screen finished.
 */
package com.talsavik.distribution.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.courier.ui.MainCourierActivity;
import com.talsavik.distribution.merchant.ui.MainDispathActivity;
import com.talsavik.distribution.util.Checksum;

import stubserver.StubServer;

/** Reset a forgotten password with an SMS code, then log in with it; the checks and error paths. */
public class ForgetPwdActivityTest extends AppTestCase {

	private static String submit(ForgetPwdActivity reset, String phone, String code, String pwd) {
		type(reset, R.id.et_phone, phone);
		type(reset, R.id.et_verify_code, code);
		type(reset, R.id.et_pwd, pwd);
		click(reset, R.id.tv_next);
		return ShadowToast.getTextOfLatestToast();
	}

	private static String sendCode(ForgetPwdActivity reset, String phone) {
		type(reset, R.id.et_phone, phone);
		click(reset, R.id.btn_send_code);
		return ShadowToast.getTextOfLatestToast();
	}

	/** From the login screen, 忘记密码, an SMS code and a new password: the screen it opens. */
	private static String resetFrom(LoginActivity login, String phone) {
		ForgetPwdActivity reset = open(login, R.id.tv_forget_pwd);
		// Clears the recorded toasts before sending. resetFrom runs twice in one test, and the
		// success toast from the first reset must not count as the second.
		ShadowToast.reset();
		sendCode(reset, phone);
		waitForToast("发送验证码成功");
		// The code is read back from the stub server's record of the last SMS sent to this phone.
		submit(reset, phone, StubServer.lastSmsCode(phone), "newpass1");
		String home = waitForNextActivity(reset).getComponent().getClassName();
		assertTrue(login.isFinishing());
		return home;
	}

	@Test
	public void resetsThePasswordAndLogsInWithIt() throws Exception {
		assertEquals(MainCourierActivity.class.getName(), resetFrom(LoginActivityTest.loginScreen(), COURIER));
		assertEquals(Checksum.md5("newpass1"), SoftApplication.softApplication.getPasswordWithMd5());
		// After the reset, userCode holds the phone number that was used.
		assertEquals(COURIER, SoftApplication.userCode);
		// the home opened follows the user type
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(MainDispathActivity.class.getName(), resetFrom(login, DISPATCHER));
	}

	@Test
	public void checksInOrderAndRefusesAWrongSmsCode() {
		ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		String empty = reset.getString(R.string.phone_error_empty);
		// Sending a code checks for an empty phone before it checks the phone format.
		assertEquals(empty, sendCode(reset, ""));
		assertEquals("请输入正确的手机号码", sendCode(reset, "23800000001"));
		// Submit checks every empty field in turn: phone, then code, then password. Only after
		// that does it check the phone format and then the password rule, so "new" is refused
		// last.
		assertEquals(empty, submit(reset, "", "", ""));
		assertEquals("请输入验证码", submit(reset, COURIER, "", ""));
		assertEquals("请输入密码", submit(reset, COURIER, "123456", ""));
		assertEquals("请输入正确的手机号码", submit(reset, "23800000001", "123456", "newpass1"));
		assertEquals(reset.getString(R.string.please_input_correct_password), submit(reset, COURIER, "123456", "new"));

		sendCode(reset, COURIER);
		waitForToast("发送验证码成功");
		// Chooses a code that surely differs from the one sent: "654321" if the sent code happens
		// to be "123456", otherwise "123456".
		String wrong = StubServer.lastSmsCode(COURIER).equals("123456") ? "654321" : "123456";
		submit(reset, COURIER, wrong, "newpass1");
		waitForToast("验证码错误");
		// A wrong code opens no screen.
		assertNull(shadowOf(reset).getNextStartedActivity());
	}
}

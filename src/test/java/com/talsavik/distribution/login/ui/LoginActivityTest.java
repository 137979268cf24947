/*
 * Logs in from the login screen that a splash with nothing stored leads to, and checks where that
 * goes. A successful login stores the phone and the md5 of the password, loads the profile and
 * opens the home for the user type, and the next splash logs in by itself. The second test covers,
 * in order, the local field checks, a wrong password refused by the server, a stopped server and
 * no network. The logIn(login, phone, pwd) overload here returns a toast text that the local
 * checks compare directly.
 */
package com.talsavik.distribution.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.courier.ui.MainCourierActivity;
import com.talsavik.distribution.merchant.ui.MainDispathActivity;
import com.talsavik.distribution.util.Checksum;
import com.talsavik.distribution.util.Preferences;

import stubserver.StubServer;

/** Log in from the splash's login screen; its checks and error paths. */
public class LoginActivityTest extends AppTestCase {

	/** The login screen as a new user reaches it: the splash with nothing stored. */
	static LoginActivity loginScreen() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash starts the login screen, and start turns that started intent into the
		// LoginActivity that the tests use.
		return start(waitForNextActivity(splash));
	}

	@Test
	public void logsInFetchesTheProfileAndOpensTheHomeOfTheUserType() throws Exception {
		LoginActivity login = loginScreen();
		logIn(login, COURIER, COURIER_PWD);
		assertEquals(MainCourierActivity.class.getName(), waitForNextActivity(login).getComponent().getClassName());
		// The username comes from the profile fetched after login, not from the login reply's
		// fields that the test typed.
		assertEquals("王师傅", SoftApplication.softApplication.getUserInfo().username);
		assertEquals(COURIER, Preferences.getString("user_phone", ""));
		assertEquals(Checksum.md5(COURIER_PWD), Preferences.getString("user_md5_pwd", ""));
		// the next start logs in by itself
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(MainCourierActivity.class.getName(), waitForNextActivity(splash).getComponent().getClassName());

		// A fresh LoginActivity for the dispatcher, who gets MainDispathActivity instead.
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		logIn(login, DISPATCHER, DISPATCHER_PWD);
		assertEquals(MainDispathActivity.class.getName(), waitForNextActivity(login).getComponent().getClassName());
	}

	@Test
	public void checksInOrderThenShowsTheServersRefusalOrAbsenceAndNeedsANetwork() {
		LoginActivity login = loginScreen();
		// The order is empty phone, empty password, phone format, then the password rule. The
		// five-character "abc12" fails only the last of these.
		assertEquals("请输入手机号", logIn(login, "", ""));
		assertEquals("请输入密码", logIn(login, COURIER, ""));
		assertEquals("请输入正确的手机号码", logIn(login, "2380000000", "abc"));
		assertEquals(login.getString(R.string.please_input_correct_password), logIn(login, COURIER, "abc12"));

		// The server refuses the wrong password: the toast is awaited, no screen starts and the
		// login screen stays open.
		logIn(login, COURIER, "wrong123");
		waitForToast("手机号或密码错误");
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
		// the server out of reach: the request's callback says so
		StubServer.stop();
		logIn(login, COURIER, COURIER_PWD);
		waitForToast("服务器连接错误");
		assertNull(shadowOf(login).getNextStartedActivity());

		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the message is returned at once by logIn, before any request is
		// made.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(login.getString(R.string.network_is_not_available), logIn(login, COURIER, COURIER_PWD));
	}
}

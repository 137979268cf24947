/*
 * Checks which screen SplashActivity starts for different stored Preferences. Each call to next
 * builds a fresh splash over the same preferences, so the single test adds keys step by step, and
 * each assertion depends on the keys set before it.
 */
package com.talsavik.distribution.login.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.courier.ui.MainCourierActivity;
import com.talsavik.distribution.merchant.ui.MainDispathActivity;
import com.talsavik.distribution.util.Preferences;

/** The splash restores a stored login or opens the login screen. */
public class SplashActivityTest extends AppTestCase {

	/**
	 * Runs a new splash through its start-up and returns the class name of the activity it starts
	 * next.
	 */
	private String next() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		return waitForNextActivity(splash).getComponent().getClassName();
	}

	@Test
	public void opensLoginOrTheStoredUsersHome() throws Exception {
		assertEquals(LoginActivity.class.getName(), next());
		// a stored password without its phone is no login
		Preferences.put("user_md5_pwd", "0123456789abcdef0123456789abcdef");
		assertEquals(LoginActivity.class.getName(), next());

		// The phone, the earlier password and type "3" together make a courier login, which also
		// fills SoftApplication's user code and type.
		Preferences.put("user_phone", COURIER);
		Preferences.put("user_type", "3");
		assertEquals(MainCourierActivity.class.getName(), next());
		assertEquals(COURIER, SoftApplication.getUserCode());
		assertEquals("3", SoftApplication.userType);

		// Only the type changes here; the phone and password stay stored.
		Preferences.put("user_type", "4");
		assertEquals(MainDispathActivity.class.getName(), next());

		// The logout flag outweighs the stored phone, password and type.
		Preferences.put("is_logout", true);
		assertEquals(LoginActivity.class.getName(), next());
	}
}

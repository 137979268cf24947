/*
 * Drives the settings screen reached from both the courier and the dispatcher home: what each row
 * opens, the password change with its local checks and its server outcome, feedback, the version
 * text and logout. Every test signs in first, as a courier of type "3" or a dispatcher of type
 * "4". openSettings and openRow then pass the expected fragment class to top, so the assertions
 * that follow read the screen that was asked for. changePwd fills the three password fields and
 * taps bt_ok. The tests then read the latest toast for local checks, and wait for a toast whenever
 * the server answers.
 */
package com.talsavik.distribution.courier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.login.ui.LoginActivity;
import com.talsavik.distribution.login.ui.SplashActivity;
import com.talsavik.distribution.merchant.ui.MainDispathActivity;
import com.talsavik.distribution.util.Checksum;
import com.talsavik.distribution.util.Preferences;

/** The settings screen and what its rows open, from both home screens. */
public class SettingsTest extends AppTestCase {

	/** Taps ll_settings on the home screen and returns the settings host it opens. */
	private static AttachTitleActivity openSettings(Activity home) {
		AttachTitleActivity host = open(home, R.id.ll_settings);
		// The host is returned only after AppSettingFragment has been handed to top, so callers
		// can go straight to tapping rows.
		top(host, AppSettingFragment.class);
		return host;
	}

	/** Opens the settings row and waits for its screen. */
	private static void openRow(AttachTitleActivity host, int row, Class<? extends Fragment> screen) {
		click(host, row);
		top(host, screen);
	}

	/**
	 * Signs in as a type "3" courier, the type that the menu tests elsewhere in this document use
	 * to reach every home entry without a certification dialog.
	 */
	private static AttachTitleActivity courierSettings() throws Exception {
		return openSettings(signIn(COURIER, COURIER_PWD, "3"));
	}

	/**
	 * The new password is typed twice. The second field is the confirmation, which the checks
	 * compare against the first, so passing two different values exercises the mismatch message.
	 */
	private static void changePwd(AttachTitleActivity host, String old, String newPwd, String confirmPwd) {
		type(host, R.id.et_oldPwd, old);
		type(host, R.id.et_newPwd1, newPwd);
		type(host, R.id.et_newPwd2, confirmPwd);
		click(host, R.id.bt_ok);
	}

	@Test
	public void eachRowOpensItsScreenFromBothHomes() throws Exception {
		// Opening settings from MainDispathActivity first shows that the same row, ll_settings,
		// works from the dispatcher's home.
		openSettings(signIn(DISPATCHER, DISPATCHER_PWD, "4"));
		AttachTitleActivity host = courierSettings();
		assertEquals("设置", text(host, R.id.tv_title));
		openRow(host, R.id.rl_update_login_pwd, ChangePwdFragment.class);
		assertEquals("修改密码", text(host, R.id.tv_title));
		click(host, R.id.ll_back);
		top(host, AppSettingFragment.class);
		assertEquals("设置", text(host, R.id.tv_title));
		openRow(host, R.id.rl_feedback, UsProblemFragment.class);
		assertEquals("意见反馈", text(host, R.id.tv_title));
		host.onBackPressed();
		openRow(host, R.id.rl_version_info, VersionInfoFragment.class);
		assertEquals("关于聚盒配送", text(host, R.id.tv_title));
	}

	@Test
	public void changePasswordThenOnlyTheNewOneLogsIn() throws Exception {
		AttachTitleActivity host = courierSettings();
		openRow(host, R.id.rl_update_login_pwd, ChangePwdFragment.class);
		changePwd(host, COURIER_PWD, "newpass456", "newpass456");
		// The change reaches the server, so the test waits for the success toast instead of
		// reading the latest one.
		waitForToast("密码修改成功");
		top(host, AppSettingFragment.class);
		// Both the stored preference and the in-memory value the application holds must carry the
		// md5 of the new password.
		assertEquals(Checksum.md5("newpass456"), Preferences.getString("user_md5_pwd", null));
		assertEquals(Checksum.md5("newpass456"), SoftApplication.softApplication.getPasswordWithMd5());

		// logIn gives null when the login does not open a home, so the old password is refused
		// from now on.
		assertNull(logIn(COURIER, COURIER_PWD));
		assertEquals(MainCourierActivity.class.getName(), logIn(COURIER, "newpass456"));
	}

	@Test
	public void checksInOrderAndAWrongOldPassword() throws Exception {
		AttachTitleActivity host = courierSettings();
		openRow(host, R.id.rl_update_login_pwd, ChangePwdFragment.class);
		// The checks run locally in this order. Empty fields come first. Then a new password equal
		// to the old one is refused, then a confirmation that differs. Only after that, the
		// two-character "12" fails the password rule. Each toast appears at once, so it is read
		// directly.
		changePwd(host, COURIER_PWD, "", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		changePwd(host, COURIER_PWD, COURIER_PWD, "other1234");
		assertEquals("新旧密码不能重复", ShadowToast.getTextOfLatestToast());
		changePwd(host, COURIER_PWD, "newpass456", "newpass457");
		assertEquals("新密码确认不一致", ShadowToast.getTextOfLatestToast());
		changePwd(host, COURIER_PWD, "12", "12");
		assertEquals(host.getString(R.string.please_input_correct_password), ShadowToast.getTextOfLatestToast());

		// A wrong old password passes the local checks and is refused by the server. The screen
		// stays on ChangePwdFragment, the stored md5 is still that of COURIER_PWD, and the new
		// password does not log in.
		changePwd(host, "wrong1234", "newpass456", "newpass456");
		waitForToast("原密码错误");
		top(host, ChangePwdFragment.class);
		assertEquals(Checksum.md5(COURIER_PWD), Preferences.getString("user_md5_pwd", null));
		assertNull(logIn(COURIER, "newpass456"));
	}

	@Test
	public void feedbackCountsAndSubmits() throws Exception {
		AttachTitleActivity host = openSettings(signIn(DISPATCHER, DISPATCHER_PWD, "4"));
		openRow(host, R.id.rl_feedback, UsProblemFragment.class);
		type(host, R.id.et_suggestion, "配送很快");
		// tv_text_num counts the characters typed: "配送很快" is four characters, so it shows "4".
		assertEquals("4", text(host, R.id.tv_text_num));
		click(host, R.id.bt_submit);
		waitForToast("提交成功");
		// A successful submit returns to the settings list.
		top(host, AppSettingFragment.class);
		assertEquals("设置", text(host, R.id.tv_title));
	}

	@Test
	public void versionInfoShowsTheManifestVersion() throws Exception {
		AttachTitleActivity host = courierSettings();
		openRow(host, R.id.rl_version_info, VersionInfoFragment.class);
		assertEquals("聚合配送v1.0", text(host, R.id.tv_version));
	}

	@Test
	public void logoutClearsTheLoginAndTheAppStartsAtLogin() throws Exception {
		MainCourierActivity home = signIn(COURIER, COURIER_PWD, "3");
		AttachTitleActivity host = openSettings(home);
		click(host, R.id.tv_logout);
		// Logout starts LoginActivity and finishes the settings host.
		assertEquals(LoginActivity.class.getName(), waitForNextActivity(host).getComponent().getClassName());
		assertTrue(host.isFinishing());
		// The home that opened settings closes as well, later, so the test waits for it.
		waitUntil(home::isFinishing);
		assertTrue(Preferences.getBoolean("is_logout"));
		// Phone and password preferences are reset to empty strings, not removed, so the default
		// null passed here is never returned.
		assertEquals("", Preferences.getString("user_phone", null));
		assertEquals("", Preferences.getString("user_md5_pwd", null));
		assertFalse(SoftApplication.softApplication.isLogin());

		// With the login cleared, a fresh splash leads to LoginActivity instead of logging in by
		// itself.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(), waitForNextActivity(splash).getComponent().getClassName());

		// the dispatcher's home closes too
		MainDispathActivity dispatcher = signIn(DISPATCHER, DISPATCHER_PWD, "4");
		// Logout from the dispatcher's settings also finishes MainDispathActivity.
		click(openSettings(dispatcher), R.id.tv_logout);
		waitUntil(dispatcher::isFinishing);
	}
}

package com.talsavik.distribution.courier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.login.ui.IdentityAuthActivity;
import com.talsavik.distribution.widget.DialogOneButton;

/** The courier home's menu and its certification gate. */
public class MainCourierActivityTest extends AppTestCase {

	/** The screen the menu entry opens: the fragment in AttachTitleActivity, or the activity. */
	private static String opens(MainCourierActivity home, int id) {
		Activity next = open(home, id);
		return (next instanceof AttachTitleActivity ? ((AttachTitleActivity) next).getSupportFragmentManager()
				.findFragmentById(R.id.rl_usercenter) : next).getClass().getSimpleName();
	}

	/** Checks the dialog's text and button, presses it and returns the screen it opened, or null. */
	private static Intent press(MainCourierActivity home, int hint, String button) {
		DialogOneButton dialog = home.dialog;
		assertEquals(home.getString(hint), dialog.tv_hint_content.getText().toString());
		assertEquals(button, dialog.tv_ok.getText().toString());
		dialog.ll_ok.performClick();
		assertFalse(dialog.isShowing());
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void menuOpensEachScreen() throws Exception {
		MainCourierActivity home = signIn(COURIER, COURIER_PWD, "3");
		assertEquals("聚盒配送", text(home, R.id.tv_title));
		assertNull(home.dialog);
		assertEquals("CourierContentFragment", opens(home, R.id.ll_map_search));
		assertEquals("FavoritesFragment", opens(home, R.id.ll_favorites));
		assertEquals("AppSettingFragment", opens(home, R.id.ll_settings));
		assertEquals("UnTakeExpressFragment", opens(home, R.id.ll_un_take));
		assertEquals("AccountActivity", opens(home, R.id.ll_person_info));
		assertEquals("QRCodeActivity", opens(home, R.id.ll_my_card));
	}

	@Test
	public void certificationGateFollowsTheUserType() throws Exception {
		// "0", not certified: the dialog at start leads to IdentityAuthActivity
		MainCourierActivity home = signIn("13800000000", "newuser123", "0");
		assertEquals(IdentityAuthActivity.class.getName(), press(home, R.string.auth_hint1, "立即认证").getComponent().getClassName());
		// "2", refused: the same from its own dialog
		home = signIn("13800000002", "review123", "2");
		assertEquals(IdentityAuthActivity.class.getName(), press(home, R.string.auth_hint3, "立即认证").getComponent().getClassName());
		// "1", under review: the gated entries only tell so
		home = signIn("13800000002", "review123", "1");
		click(home, R.id.ll_un_take);
		assertNull(press(home, R.string.auth_hint2, "确定"));
		// a stored "1" is checked again on resume: once the server says "3", the gate opens
		home = signIn(COURIER, COURIER_PWD, "1");
		waitUntil(() -> "3".equals(SoftApplication.userType));
		assertEquals("QRCodeActivity", opens(home, R.id.ll_my_card));
	}
}

/*
 * Signs in as a dispatcher with user type "4" and clicks each home menu row. Each row must start
 * AttachTitleActivity, naming the matching fragment in its TARGET_FRAGMENT extra, while the
 * personal info row starts AccountActivity. The rows and screens arrays are matched by index, so
 * both must keep the same order.
 */
package com.talsavik.distribution.merchant.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.courier.ui.AccountActivity;
import com.talsavik.distribution.courier.ui.AppSettingFragment;
import com.talsavik.distribution.courier.ui.CourierContentFragment;
import com.talsavik.distribution.courier.ui.FavoritesFragment;

/** The dispatcher's home opens a screen from each menu row. */
public class MainDispathActivityTest extends DispatcherTestCase {

	@Test
	public void eachMenuRowOpensItsScreen() throws Exception {
		// Signs in directly rather than through open(), because the home screen itself is under
		// test.
		MainDispathActivity home = signIn(DISPATCHER, DISPATCHER_PWD, "4");
		assertEquals("聚盒配送", text(home, R.id.tv_title));
		int[] rows = { R.id.ll_all_order, R.id.ll_my_order, R.id.ll_map_navigator, R.id.ll_collectors, R.id.ll_settings };
		Class<?>[] screens = { AllOrderFragment.class, MyOrderFragment.class, CourierContentFragment.class,
				FavoritesFragment.class, AppSettingFragment.class };
		for (int i = 0; i < rows.length; i++) {
			click(home, rows[i]);
			Intent next = waitForNextActivity(home);
			assertEquals(AttachTitleActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(screens[i].getName(), next.getStringExtra(AttachTitleActivity.TARGET_FRAGMENT));
		}
		// This row opens an activity of its own instead of a fragment inside AttachTitleActivity.
		click(home, R.id.ll_personal_info);
		assertEquals(AccountActivity.class.getName(), waitForNextActivity(home).getComponent().getClassName());
	}
}

/*
 * Robolectric tests of the three-level area picker opened from the loaded profile. Each tap on a
 * province or city asks the server for its children and shows them in the same grid. A tap on a
 * district saves the full area to the profile and closes the picker. names is the sync point
 * between levels: it waits until the grid shows a list whose first name is the expected one. pick
 * then taps by position.
 */
package com.talsavik.distribution.courier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;

import stubserver.StubServer;

/** Province, city and district lists from the server; the chosen district is saved to the profile. */
public class AreaActivityTest extends AppTestCase {

	/** The names the grid shows once a list with the first name has come. */
	static List<String> names(AreaActivity area, String first) {
		GridView grid = area.findViewById(R.id.gv_area);
		// Checking the first name as well as the count keeps the test from reading the previous
		// level's list, which is still non-empty while the next one loads.
		waitUntil(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter() != null
				&& grid.getAdapter().getCount() > 0 && first.equals(name(grid, 0)));
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.add(name(grid, i));
		}
		return names;
	}

	private static String name(GridView grid, int i) {
		ListAdapter adapter = grid.getAdapter();
		return text(adapter.getView(i, null, grid), R.id.text1);
	}

	static void pick(AreaActivity area, int position) {
		GridView grid = area.findViewById(R.id.gv_area);
		// The click uses a view freshly built by the adapter and passes the position as both
		// position and id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	/** Opens the area picker from the loaded profile. */
	static AreaActivity openPicker(AccountActivity account) {
		return open(account, R.id.uiv_area);
	}

	@Test
	public void savesTheChosenDistrictToTheProfile() throws Exception {
		AccountActivity account = AccountActivityTest.loadedProfile();
		AreaActivity area = openPicker(account);
		assertEquals("选择区域", text(area, R.id.tv_title));
		names(area, "北京市");
		// Index 1 of 北京市, 河北省 is 河北省. Then index 0 of its cities is 石家庄市, and index 1 of its
		// districts gives 桥西区, hence 河北省石家庄市桥西区.
		pick(area, 1);
		names(area, "石家庄市");
		pick(area, 0);
		names(area, "长安区");
		pick(area, 1);
		// Choosing a district finishes the picker at once, before the save toast appears.
		assertTrue(area.isFinishing());
		waitForToast("信息修改成功");
		waitUntil(() -> "河北省石家庄市桥西区".equals(AccountActivityTest.row(account, R.id.uiv_area)));

		AccountActivity again = start(new Intent(app(), AccountActivity.class));
		waitUntil(() -> "河北省石家庄市桥西区".equals(AccountActivityTest.row(again, R.id.uiv_area)));
	}

	@Test
	public void eachLevelListsTheChildrenOfThePickAndBackSavesNothing() throws Exception {
		AccountActivity account = AccountActivityTest.loadedProfile();
		AreaActivity area = openPicker(account);
		assertEquals("选择省份", text(area, R.id.tv_area));
		assertEquals(List.of("北京市", "河北省"), names(area, "北京市"));
		// no answer from the server: the provinces stay to be picked again
		StubServer.stop();
		pick(area, 0);
		// Waiting for the failed request to settle before restarting the server keeps the retry
		// from reaching the restarted server.
		waitUntil(AppTestCase::requestsDone);
		StubServer.start();
		assertEquals("选择省份", text(area, R.id.tv_area));
		assertEquals(List.of("北京市", "河北省"), names(area, "北京市"));
		pick(area, 0);
		assertEquals("选择城市", text(area, R.id.tv_area));
		assertEquals(List.of("市辖区", "县"), names(area, "市辖区"));
		// Index 1 of 市辖区, 县 is 县, whose districts are 密云县 and 延庆县.
		pick(area, 1);
		assertEquals("选择区县", text(area, R.id.tv_area));
		assertEquals(List.of("密云县", "延庆县"), names(area, "密云县"));

		// leaving before a district is chosen keeps the old area
		click(area, R.id.ll_back);
		assertTrue(area.isFinishing());
		AccountActivity again = start(new Intent(app(), AccountActivity.class));
		waitUntil(() -> "北京市市辖区朝阳区".equals(AccountActivityTest.row(again, R.id.uiv_area)));
		// No save toast proves that backing out sent nothing, on top of the unchanged area.
		assertFalse(ShadowToast.showedToast("信息修改成功"));
	}
}

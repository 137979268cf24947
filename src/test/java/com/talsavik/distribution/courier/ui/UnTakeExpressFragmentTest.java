package com.talsavik.distribution.courier.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;

import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.widget.xlistview.XListView;

/** J14: the terminals holding the courier's uncollected parcels, with counts by box size; a row opens J15. */
public class UnTakeExpressFragmentTest extends AppTestCase {

	/** The view of row index of the list (position 0 is the pull header). */
	static View row(XListView list, int index) {
		return list.getAdapter().getView(index + 1, null, list);
	}

	/** The list of the fragment on top, once it shows rows rows. */
	static XListView loadedList(AttachTitleActivity host, int rows) {
		waitUntil(() -> {
			View top = host.getSupportFragmentManager().findFragmentById(R.id.rl_usercenter).getView();
			ListAdapter adapter = top == null ? null : ((XListView) top.findViewById(R.id.lv)).getAdapter();
			return adapter != null && adapter.getCount() - 2 == rows;
		});
		return (XListView) host.getSupportFragmentManager().findFragmentById(R.id.rl_usercenter).getView()
				.findViewById(R.id.lv);
	}

	/** The courier's parcel list, opened from the home screen. */
	static AttachTitleActivity openUntaken() throws Exception {
		MainCourierActivity home = signIn(COURIER, COURIER_PWD, "3");
		click(home, R.id.ll_un_take);
		return start(waitForNextActivity(home));
	}

	@Test
	public void listsTerminalsWithCountsAndOpensOne() throws Exception {
		AttachTitleActivity host = openUntaken();
		XListView list = loadedList(host, 3);
		assertEquals("未取快件", text(host, R.id.tv_title));
		View first = row(list, 0);
		assertEquals("国贸站", text(first, R.id.tv_terminal_name));
		assertEquals("1", text(first, R.id.tv_numS));
		assertEquals("1", text(first, R.id.tv_numM));
		assertEquals("1", text(first, R.id.tv_numL));
		assertEquals("0", text(first, R.id.tv_numXL));
		assertEquals("望京SOHO站", text(row(list, 1), R.id.tv_terminal_name));

		list.performItemClick(first, 1, 0);
		XListView detail = loadedList(host, 3);
		assertEquals("未取详情", text(host, R.id.tv_title));
		assertEquals("柜号: A01", text(row(detail, 0), R.id.tv_boxid));
	}

	@Test
	public void zeroCountsAreGreyOthersRed() throws Exception {
		XListView list = loadedList(openUntaken(), 3);
		int grey = app().getResources().getColor(R.color.untake_grey);
		int red = app().getResources().getColor(R.color.favorites_red);
		// 望京SOHO站: S 0, M 1, L 0, XL 1, drawn into a recycled row of 国贸站 (XL 0)
		View recycled = list.getAdapter().getView(2, row(list, 0), list);
		int[] ids = { R.id.tv_numS, R.id.tv_numM, R.id.tv_numL, R.id.tv_numXL };
		boolean[] zero = { true, false, true, false };
		for (int i = 0; i < ids.length; i++) {
			TextView count = recycled.findViewById(ids[i]);
			assertEquals(zero[i] ? grey : red, count.getCurrentTextColor());
		}
	}
}

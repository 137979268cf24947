package com.talsavik.distribution.courier.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.widget.xlistview.XListView;

/** The terminals holding the courier's uncollected parcels, with counts by box size. */
public class UnTakeExpressFragmentTest extends AppTestCase {

	/** The courier's parcel list, opened from the home screen. */
	static AttachTitleActivity openUntaken() throws Exception {
		return open(COURIER, COURIER_PWD, "3", R.id.ll_un_take);
	}

	@Test
	public void listsTerminalsWithCounts() throws Exception {
		AttachTitleActivity host = openUntaken();
		XListView list = list(host, UnTakeExpressFragment.class, 3);
		assertEquals("未取快件", text(host, R.id.tv_title));
		View first = row(list, 0);
		assertEquals("国贸站", text(first, R.id.tv_terminal_name));
		assertEquals("1 1 1 0", boxes(first));
		assertEquals("望京SOHO站", text(row(list, 1), R.id.tv_terminal_name));
	}

	@Test
	public void zeroCountsAreGreyOthersRed() throws Exception {
		XListView list = list(openUntaken(), UnTakeExpressFragment.class, 3);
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

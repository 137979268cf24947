/*
 * Opens the parcel list of the terminal 国贸站 by tapping the first row of the untaken-terminal list,
 * then checks one parcel row's texts, the reminder SMS and the colour of the overdue-day count.
 * parcels() is shared by both tests, and it starts from UnTakeExpressFragmentTest.openUntaken,
 * which signs in as a type "3" courier. The reminder is checked against StubServer.lastSms, which
 * returns the last message sent to a phone number.
 */
package com.talsavik.distribution.courier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.widget.xlistview.XListView;

import stubserver.StubServer;

/** The parcels at one terminal, and the reminder that re-sends the pickup SMS. */
public class UnTakeDetailFragmentTest extends AppTestCase {

	/** The parcels at 国贸站, opened from its row in the terminal list. */
	static XListView parcels() throws Exception {
		AttachTitleActivity host = UnTakeExpressFragmentTest.openUntaken();
		// Row 0 of the terminal list is 国贸站, as the terminal-list test asserts.
		clickRow(list(host, UnTakeExpressFragment.class, 3), 0);
		XListView parcels = list(host, UnTakeDetailFragment.class, 3);
		assertEquals("未取详情", text(host, R.id.tv_title));
		return parcels;
	}

	@Test
	public void showsTheParcelsAndRemindsTheReceiver() throws Exception {
		XListView list = parcels();
		View second = row(list, 1);
		assertEquals("柜号: A02", text(second, R.id.tv_boxid));
		assertEquals("快递单号: SF1000000002", text(second, R.id.tv_express_no));
		assertTrue(text(second, R.id.tv_date).matches("存放日期: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertEquals("手机号码: 13700000002", text(second, R.id.tv_phone));
		assertEquals("1", text(second, R.id.tv_surpass));

		// Tapping tv_reminder asks the server to send the pickup SMS again, so the test waits for
		// the "发送成功" toast before reading the stub's record.
		click(second, R.id.tv_reminder);
		waitForToast("发送成功");
		// The resent message goes to the receiver's phone shown on the row and names the parcel's
		// waybill number.
		assertTrue(StubServer.lastSms("13700000002").contains("SF1000000002"));
	}

	@Test
	public void onlyZeroOverdueDaysTakeTheZeroColour() throws Exception {
		XListView list = parcels();
		int zero = app().getResources().getColor(R.color.color_zero);
		int late = app().getResources().getColor(R.color.color_un_zero);
		TextView days = row(list, 0).findViewById(R.id.tv_surpass);
		assertEquals("0", days.getText().toString());
		assertEquals(zero, days.getCurrentTextColor());
		// the same row view recycled for a late parcel, then again for one on time
		View row = list.getAdapter().getView(3, (View) days.getParent().getParent(), list);
		assertEquals("3", text(row, R.id.tv_surpass));
		assertEquals(late, ((TextView) row.findViewById(R.id.tv_surpass)).getCurrentTextColor());
		row = list.getAdapter().getView(1, row, list);
		assertEquals(zero, ((TextView) row.findViewById(R.id.tv_surpass)).getCurrentTextColor());
	}
}

/*
 * Drives the signed-in dispatcher's all-orders screen: the first page of ten open orders,
 * load-more and refresh, opening a row's detail or map link, and taking orders. Each take is
 * checked where it lands through order(), which reads "state assignee" for an id from StubServer's
 * data. Each test signs in afresh through open(), because the home field belongs to the test
 * instance.
 */
package com.talsavik.distribution.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.courier.ui.CheckMapFragment;
import com.talsavik.distribution.widget.xlistview.XListView;

import stubserver.StubServer;

/** All open orders, taking one, and an order's terminal on the map. */
public class AllOrderFragmentTest extends DispatcherTestCase {

	@Test
	public void listsOpenOrdersPagedAndARowOpensItsDetail() throws Exception {
		AttachTitleActivity screen = open(R.id.ll_all_order);
		// The 10 is the row count expected for the first page.
		XListView list = list(screen, AllOrderFragment.class, 10);
		assertEquals("所有订单", text(screen, R.id.tv_title));
		// Row 0 holds the newest id, O20250101012, so a page of ten runs from 012 down to 003.
		View first = row(list, 0);
		assertEquals("O20250101012", text(first, R.id.tv_order_id));
		assertEquals("2025-01-01 10:50:00", text(first, R.id.tv_order_time));
		assertEquals("王府井站", text(first, R.id.tv_order_address));

		// Page 2 adds the last two orders: 10 + 2 = 12 rows, ending with 001.
		footer(list).performClick();
		waitUntil(() -> rows(list) == 12);
		assertEquals("O20250101001", text(row(list, 11), R.id.tv_order_id));
		// A downward drag refreshes the list, which reloads only the first page, so the count
		// falls from 12 back to 10.
		drag(list, 50, 400);
		waitUntil(() -> rows(list) == 10);

		clickRow(list, 1);
		Bundle args = top(screen, OrderDetailFragment.class).getArguments();
		assertEquals("O20250101011", args.getString("orderID"));
		// "Parent" names the list the detail was opened from.
		assertEquals("AllOrderFragment", args.getString("Parent"));
	}

	@Test
	public void takingAnOrderGivesItToMeAndDropsItsRow() throws Exception {
		XListView list = openAllOrders();
		// Taking row 0 takes O20250101012; its row leaves the list, so 10 − 1 = 9 rows remain and
		// 011 moves to the top.
		click(row(list, 0), R.id.tv_allow_me);
		waitForToast("配送成功");
		assertEquals(9, rows(list));
		assertEquals("O20250101011", text(row(list, 0), R.id.tv_order_id));
		assertEquals("ASSIGNED " + DISPATCHER, order("O20250101012"));
	}

	@Test
	public void theAddressLinkOfEitherListOpensItsTerminalOnTheMap() throws Exception {
		AttachTitleActivity screen = open(R.id.ll_all_order);
		// Row 0 of all orders is O20250101012, at terminal T006.
		click(row(list(screen, AllOrderFragment.class, 10), 0), R.id.tv_order_address);
		Bundle args = top(screen, CheckMapFragment.class).getArguments();
		assertEquals("T006", args.getString("terminalId"));
		assertEquals("王府井站", args.getString("terminalName"));
		assertEquals("116.411,39.914", args.getString("boxCoordinate"));

		AttachTitleActivity mine = open(R.id.ll_my_order);
		// My orders holds one order, O20250101013, at T003; its map arguments also carry numM.
		click(row(list(mine, MyOrderFragment.class, 1), 0), R.id.tv_order_address);
		args = top(mine, CheckMapFragment.class).getArguments();
		assertEquals("T003", args.getString("terminalId"));
		assertEquals("望京SOHO站", args.getString("terminalName"));
		assertEquals("4", args.getString("numM"));
	}

	/** Paging: after the last page no request is sent; a single page turns load-more off. */
	@Test
	public void loadMoreStopsAtTheLastPage() throws Exception {
		XListView list = openAllOrders();
		// Both taps fall inside one block synchronized on StubServer.class, the same lock order()
		// takes around the server's data.
		synchronized (StubServer.class) {
			footer(list).performClick();
			// a second tap while page 2 loads asks for nothing more
			footer(list).performClick();
		}
		waitUntil(() -> rows(list) == 12);
		// No toast yet, so the second tap did not ask for a page beyond the second.
		assertFalse(ShadowToast.showedToast("对不起，没有数据了"));
		// With all 12 loaded, a further tap only shows the toast and adds no rows.
		footer(list).performClick();
		waitForToast("对不起，没有数据了");
		assertEquals(12, rows(list));

		XListView mine = list(open(R.id.ll_my_order), MyOrderFragment.class, 1);
		// With a single page of one order, the footer's content is hidden and it takes no clicks.
		assertEquals(View.GONE, footer(mine).findViewById(R.id.xlistview_footer_content).getVisibility());
		assertFalse(footer(mine).hasOnClickListeners());
	}

	/** An order another dispatcher screen took first is refused with the server's message. */
	@Test
	public void anOrderAlreadyTakenStaysWithTheServersMessage() throws Exception {
		XListView first = openAllOrders();
		// A second all-orders screen still lists O20250101012 in row 0 after the first screen
		// takes it.
		XListView second = openAllOrders();
		click(row(first, 0), R.id.tv_allow_me);
		waitForToast("配送成功");
		// Clears the toast from the first take before the second take.
		ShadowToast.reset();
		click(row(second, 0), R.id.tv_allow_me);
		waitForToast("订单已被抢");
		// The refused order keeps its row, so the second list stays at ten.
		assertEquals(10, rows(second));
	}
}

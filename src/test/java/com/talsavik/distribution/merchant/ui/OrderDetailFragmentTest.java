/*
 * Opens OrderDetailFragment from a row of all orders or my orders and checks the order's fields,
 * its paged goods list, taking the order, the bottom bar's deliver and cancel actions, and the
 * call dialog. The detail's actions depend on the list it came from: from all orders it offers the
 * take button and hides the bottom bar, while from my orders it shows the bar. Server results are
 * read back through order().
 */
package com.talsavik.distribution.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.widget.xlistview.XListView;

/** An order's detail, its actions and the call to its receiver. */
public class OrderDetailFragmentTest extends DispatcherTestCase {

	/** Opens row i of the list on the given home row and returns the detail's view once filled. */
	private View detail(AttachTitleActivity screen, Class<? extends Fragment> type, int rows, int i) {
		// The rows argument is the count the list is expected to show before row i is clicked.
		clickRow(list(screen, type, rows), i);
		View view = top(screen, OrderDetailFragment.class).getView();
		// The detail counts as filled once ll_whole turns visible, so callers never read the
		// fields before the order loads.
		waitUntil(() -> view.findViewById(R.id.ll_whole).getVisibility() == View.VISIBLE);
		return view;
	}

	/** On a phone of 360 x 640 dp: on Robolectric's default 320 x 470 the goods list gets no height. */
	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void showsTheOrderAndPagesItsGoods() throws Exception {
		AttachTitleActivity screen = open(R.id.ll_my_order);
		View view = detail(screen, MyOrderFragment.class, 1, 0);
		assertEquals("订单详情", text(screen, R.id.tv_title));
		assertEquals("O20250101013", text(view, R.id.tv_order_id));
		assertEquals("2025-01-01 08:30:00", text(view, R.id.tv_order_time));
		assertEquals("望京SOHO站", text(view, R.id.tv_order_address));
		assertEquals("蒋十三", text(view, R.id.tv_name));
		assertEquals("13900000013", text(view, R.id.tv_telephone));
		assertEquals("电话联系", text(view, R.id.tv_remarks));
		// This order has remarks, so their row shows; O20250101010 from all orders has none and
		// hides it.
		assertEquals(View.VISIBLE, view.findViewById(R.id.ll_remarks).getVisibility());

		ListView goods = (ListView) view.findViewById(R.id.lv_products);
		// The goods load in pages: ten first, then the last two after dragging up, 10 + 2 = 12.
		assertEquals(10, rows(goods));
		assertEquals("书", text(row(goods, 0), R.id.tv_goods_name));
		assertEquals("x2", text(row(goods, 0), R.id.tv_goods_count));
		drag(goods, 90, -1000);
		waitUntil(() -> rows(goods) == 12);
		assertEquals("剪刀", text(row(goods, 11), R.id.tv_goods_name));
		assertEquals(1, goods.getFooterViewsCount());
		// A drag past the last page removes the footer and loads nothing more.
		drag(goods, 90, -1000);
		assertEquals(0, goods.getFooterViewsCount());
		assertEquals(12, rows(goods));
	}

	@Test
	public void takingTheOrderFromItsDetailRefreshesAllOrders() throws Exception {
		AttachTitleActivity screen = open(R.id.ll_all_order);
		// Row 2 of all orders is O20250101010.
		View view = detail(screen, AllOrderFragment.class, 10, 2);
		assertEquals("O20250101010", text(view, R.id.tv_order_id));
		assertEquals(View.GONE, view.findViewById(R.id.ll_remarks).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.rl_bottom).getVisibility());
		assertEquals("我来配送", text(view, R.id.tv_allow_me));
		click(view, R.id.tv_allow_me);
		waitForToast("成功");
		XListView list = list(screen, AllOrderFragment.class, 10);
		// After the take, all orders reloads: with 12 open minus 1 = 11, the first page still
		// holds ten, and 009 moves into row 2.
		waitUntil(() -> "O20250101009".equals(text(row(list, 2), R.id.tv_order_id)));
		assertEquals(10, rows(list));
		assertEquals("ASSIGNED " + DISPATCHER, order("O20250101010"));
	}

	/**
	 * From my orders the bottom bar sends "deliver to the door" and "cancel delivery" for this one
	 * order, and my orders reload after each.
	 */
	@Test
	public void theBottomBarDeliversOrCancelsThisOrder() throws Exception {
		// Taking O20250101012 first gives my orders two rows, with 012 in row 0.
		XListView all = openAllOrders();
		click(row(all, 0), R.id.tv_allow_me);
		waitUntil(() -> rows(all) == 9);

		AttachTitleActivity screen = open(R.id.ll_my_order);
		View view = detail(screen, MyOrderFragment.class, 2, 0);
		assertEquals("O20250101012", text(view, R.id.tv_order_id));
		click(view, R.id.tv_delivery_home);
		click(MyOrderFragmentTest.confirm("是否确定送货上门").getWindow().getDecorView(), R.id.tv_ok);
		// After delivery to the door, my orders reloads and shows one row, so the delivered order
		// has left the list.
		list(screen, MyOrderFragment.class, 1);
		assertEquals("HOME " + DISPATCHER, order("O20250101012"));

		// The remaining row is O20250101013, which is cancelled next, leaving the list empty.
		view = detail(screen, MyOrderFragment.class, 1, 0);
		click(view, R.id.tv_cancel_delivery);
		click(MyOrderFragmentTest.confirm("是否确定取消配送").getWindow().getDecorView(), R.id.tv_ok);
		View empty = top(screen, MyOrderFragment.class).getView().findViewById(R.id.ll_empty);
		waitUntil(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals("OPEN null", order("O20250101013"));
	}

	@Test
	public void callsTheReceiver() throws Exception {
		AttachTitleActivity screen = open(R.id.ll_my_order);
		View view = detail(screen, MyOrderFragment.class, 1, 0);
		// The telephone opens a dialog listing the receiver's numbers, one here.
		click(view, R.id.tv_telephone);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView numbers = (ListView) dialog.getWindow().findViewById(R.id.lv);
		assertEquals(1, numbers.getCount());
		assertEquals("13900000013", ((TextView) row(numbers, 0)).getText().toString());
		clickRow(numbers, 0);
		// Picking a number starts an ACTION_CALL intent with its tel: URI.
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertNotNull(call);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:13900000013"), call.getData());
	}
}

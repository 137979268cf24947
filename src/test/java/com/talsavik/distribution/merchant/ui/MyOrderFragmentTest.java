/*
 * Tests the dispatcher's own orders. The title bar's right button toggles manage mode, which shows
 * the bottom bar and the row check boxes. The bar's check box selects every row, and the bar's
 * buttons send a batch action after a DialogHintTwoButton confirm. The confirm helper is also used
 * by OrderDetailFragmentTest, and server results are read back through order().
 */
package com.talsavik.distribution.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.widget.DialogHintTwoButton;
import com.talsavik.distribution.widget.xlistview.XListView;

/** The dispatcher's own orders, manage mode and the batch actions. */
public class MyOrderFragmentTest extends DispatcherTestCase {

	/** The confirm dialog now showing, after checking its question. */
	static Dialog confirm(String question) {
		// Takes the latest dialog Robolectric recorded and fails unless it is a showing
		// DialogHintTwoButton with the expected question.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DialogHintTwoButton && dialog.isShowing());
		assertEquals(question, text(dialog.getWindow().getDecorView(), R.id.tv_hint_content));
		return dialog;
	}

	/**
	 * Rows and the bottom bar both hold a cb_check; the bar's box is the select-all.
	 */
	static CheckBox check(View row) {
		return (CheckBox) row.findViewById(R.id.cb_check);
	}

	@Test
	public void listsMyOrdersAndManageModeSelectsAll() throws Exception {
		// At the start, the dispatcher holds exactly one order, O20250101013.
		AttachTitleActivity screen = open(R.id.ll_my_order);
		XListView list = list(screen, MyOrderFragment.class, 1);
		MyOrderFragment fragment = top(screen, MyOrderFragment.class);
		assertEquals("我的订单", text(screen, R.id.tv_title));
		View row = row(list, 0);
		assertEquals("O20250101013", text(row, R.id.tv_order_id));
		assertEquals("2025-01-01 08:30:00", text(row, R.id.tv_order_time));
		assertEquals("13900000013", text(row, R.id.tv_telephone));
		assertEquals("望京SOHO站", text(row, R.id.tv_order_address));
		// Outside manage mode, the rows hide their check boxes.
		assertEquals(View.GONE, check(row).getVisibility());

		TextView manage = (TextView) screen.findViewById(R.id.tv_title_right);
		assertEquals("管理", manage.getText().toString());
		manage.performClick();
		assertEquals("取消", manage.getText().toString());
		View bar = fragment.getView().findViewById(R.id.rl_bottom);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(View.VISIBLE, check(row(list, 0)).getVisibility());
		// With a single row, select-all checks that row.
		check(bar).performClick();
		assertTrue(check(row(list, 0)).isChecked());

		// A second tap on the same button leaves manage mode and hides the bar again.
		manage.performClick();
		assertEquals("管理", manage.getText().toString());
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void deliversTheSelectedOrdersToTheDoorAfterConfirming() throws Exception {
		AttachTitleActivity screen = open(R.id.ll_my_order);
		list(screen, MyOrderFragment.class, 1);
		MyOrderFragment fragment = top(screen, MyOrderFragment.class);
		click(screen, R.id.tv_title_right);
		View bar = fragment.getView().findViewById(R.id.rl_bottom);
		// With nothing checked, delivering only shows a toast and opens no dialog.
		click(bar, R.id.tv_delivery_home);
		waitForToast("请选择订单");

		check(bar).performClick();
		click(bar, R.id.tv_delivery_home);
		click(confirm("是否确定送货上门").getWindow().getDecorView(), R.id.tv_ok);
		// Once its only order is delivered, the list empties and ll_empty shows.
		waitUntil(() -> fragment.getView().findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
		assertEquals("HOME " + DISPATCHER, order("O20250101013"));
		// With no orders left, the manage button is hidden.
		assertEquals(View.GONE, screen.findViewById(R.id.tv_title_right).getVisibility());

		// none left: the empty screen; back on it, "管理" shows again and select-all has nothing to check
		click(home, R.id.ll_my_order);
		// Builds the screen from the intent the home click started, keeping its controller so it
		// can be paused and resumed.
		ActivityController<AttachTitleActivity> again = Robolectric.buildActivity(AttachTitleActivity.class,
				waitForNextActivity(home)).setup();
		AttachTitleActivity none = again.get();
		MyOrderFragment empty = top(none, MyOrderFragment.class);
		waitUntil(() -> none.findViewById(R.id.tv_title_right).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, empty.emptyLayout.getVisibility());
		assertEquals(View.GONE, empty.hasOrderLayout.getVisibility());
		// A pause and resume brings the manage button back even though the list is still empty.
		again.pause().resume();
		waitUntil(() -> none.findViewById(R.id.tv_title_right).getVisibility() == View.VISIBLE);
		click(none, R.id.tv_title_right);
		// Select-all on an empty list checks nothing, and the empty layout stays.
		check(empty.getView().findViewById(R.id.rl_bottom)).performClick();
		assertEquals(View.VISIBLE, empty.emptyLayout.getVisibility());
	}

	/**
	 * A batch sends the checked ids joined with commas: cancel delivery (doFlag "2") returns just
	 * those to the pool; "取消" in the dialog sends nothing; select-all follows the rows.
	 */
	@Test
	public void aBatchChangesExactlyTheCheckedOrders() throws Exception {
		// Takes two orders, 012 and then 011 (011 becomes row 0 after the first take), so my
		// orders then holds three: these two plus 013.
		XListView all = openAllOrders();
		click(row(all, 0), R.id.tv_allow_me);
		waitUntil(() -> rows(all) == 9);
		click(row(all, 0), R.id.tv_allow_me);
		waitUntil(() -> rows(all) == 8);

		AttachTitleActivity screen = open(R.id.ll_my_order);
		XListView list = list(screen, MyOrderFragment.class, 3);
		MyOrderFragment fragment = top(screen, MyOrderFragment.class);
		click(screen, R.id.tv_title_right);
		View bar = fragment.getView().findViewById(R.id.rl_bottom);
		check(row(list, 0)).performClick();
		check(row(list, 1)).performClick();
		// Two of three rows checked leave select-all unchecked; the third checks it, and
		// unchecking row 1 clears it again.
		assertFalse(check(bar).isChecked());
		check(row(list, 2)).performClick();
		assertTrue(check(bar).isChecked());
		check(row(list, 1)).performClick();
		assertFalse(check(bar).isChecked());

		click(bar, R.id.tv_cancel_delivery);
		// Declining in the dialog closes it and sends nothing, so 012 stays assigned.
		click(confirm("是否确定取消配送").getWindow().getDecorView(), R.id.tv_cancel);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("ASSIGNED " + DISPATCHER, order("O20250101012"));

		click(bar, R.id.tv_cancel_delivery);
		// Confirming sends the two checked ids. Both return to the pool with no assignee, and only
		// the unchecked row, 011, stays.
		click(confirm("是否确定取消配送").getWindow().getDecorView(), R.id.tv_ok);
		waitUntil(() -> rows(list) == 1);
		assertEquals("O20250101011", text(row(list, 0), R.id.tv_order_id));
		assertEquals("OPEN null", order("O20250101012"));
		assertEquals("OPEN null", order("O20250101013"));
		assertEquals("ASSIGNED " + DISPATCHER, order("O20250101011"));
	}
}

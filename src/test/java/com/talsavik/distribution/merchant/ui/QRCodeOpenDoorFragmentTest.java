/*
 * Reaches the QR screen in two ways, from a my-orders row's scan button and from the detail's
 * bottom button. Both must show a code holding the order id, which qrText reads back through the
 * decode helper.
 */
package com.talsavik.distribution.merchant.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;

/** The QR code that opens the locker door holds the order id. */
public class QRCodeOpenDoorFragmentTest extends DispatcherTestCase {

	private static String qrText(AttachTitleActivity screen) throws Exception {
		View view = top(screen, QRCodeOpenDoorFragment.class).getView();
		return decode((ImageView) view.findViewById(R.id.iv_qrcode));
	}

	@Test
	public void showsTheOrderIdAsAQrCodeFromTheRowAndTheDetail() throws Exception {
		AttachTitleActivity screen = open(R.id.ll_my_order);
		click(row(list(screen, MyOrderFragment.class, 1), 0), R.id.tv_scan_open);
		assertEquals("O20250101013", qrText(screen));
		assertEquals("扫码开柜", text(screen, R.id.tv_title));

		// Back leaves the QR screen and returns to my orders.
		screen.onBackPressed();
		clickRow(list(screen, MyOrderFragment.class, 1), 0);
		View detail = top(screen, OrderDetailFragment.class).getView();
		waitUntil(() -> detail.findViewById(R.id.ll_whole).getVisibility() == View.VISIBLE);
		// Opened from my orders, the detail relabels tv_allow_me as the scan-to-open button
		// instead of the take button.
		assertEquals("扫码开柜", text(detail, R.id.tv_allow_me));
		click(detail, R.id.tv_allow_me);
		assertEquals("O20250101013", qrText(screen));
	}
}

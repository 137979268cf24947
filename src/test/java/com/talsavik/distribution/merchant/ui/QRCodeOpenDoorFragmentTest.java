package com.talsavik.distribution.merchant.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.widget.xlistview.XListView;

/** J37: the QR code that opens the locker door holds the order id. */
public class QRCodeOpenDoorFragmentTest extends DispatcherTestCase {

	private static String qrText(AttachTitleActivity screen) throws Exception {
		View view = top(screen, QRCodeOpenDoorFragment.class).getView();
		Bitmap qr = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
	}

	@Test
	public void showsTheOrderIdAsAQrCodeFromTheRowAndTheDetail() throws Exception {
		AttachTitleActivity screen = open(R.id.ll_my_order);
		XListView list = list(top(screen, MyOrderFragment.class));
		waitUntil(() -> rows(list) == 1);
		click(row(list, 0), R.id.tv_scan_open);
		assertEquals("O20250101013", qrText(screen));
		assertEquals("扫码开柜", text(screen, R.id.tv_title));

		screen.onBackPressed();
		clickRow(list(top(screen, MyOrderFragment.class)), 0);
		View detail = top(screen, OrderDetailFragment.class).getView();
		waitUntil(() -> detail.findViewById(R.id.ll_whole).getVisibility() == View.VISIBLE);
		assertEquals("扫码开柜", text(detail, R.id.tv_allow_me));
		click(detail, R.id.tv_allow_me);
		assertEquals("O20250101013", qrText(screen));
	}
}

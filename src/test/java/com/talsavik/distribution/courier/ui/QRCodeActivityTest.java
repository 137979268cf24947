package com.talsavik.distribution.courier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;

import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;

/** The QR business card shows "<epoch seconds>,<userCode>" and renews it when the countdown ends. */
public class QRCodeActivityTest extends AppTestCase {

	@Test
	public void showsTheCardCodeAndRenewsItWhenTheCountdownEnds() throws Exception {
		QRCodeActivity card = open(COURIER, COURIER_PWD, "3", R.id.ll_my_card);
		assertEquals("二维码名片", text(card, R.id.tv_title));
		ImageView qr = card.findViewById(R.id.iv_qrcode);
		String first = decode(qr);
		String[] parts = first.split(",");
		assertEquals(COURIER, parts[1]);
		assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(parts[0])) < 60);

		// the last second of the countdown: the next tick renews the code's time
		card.remainingSeconds = 1;
		waitUntil(() -> {
			try {
				return !parts[0].equals(decode(qr).split(",")[0]);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}
}

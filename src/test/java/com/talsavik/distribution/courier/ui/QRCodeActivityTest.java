package com.talsavik.distribution.courier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;

import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;

/** J16: the QR business card shows "<epoch seconds>,<userCode>" and renews it when the countdown ends. */
public class QRCodeActivityTest extends AppTestCase {

	@Test
	public void showsTheCardCodeAndRenewsItWhenTheCountdownEnds() throws Exception {
		MainCourierActivity home = signIn(COURIER, COURIER_PWD, "3");
		click(home, R.id.ll_my_card);
		QRCodeActivity card = start(waitForNextActivity(home));
		assertEquals("二维码名片", text(card, R.id.tv_title));
		ImageView qr = card.findViewById(R.id.iv_qrcode);
		String first = decode(qr);
		String[] parts = first.split(",");
		assertEquals(COURIER, parts[1]);
		assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(parts[0])) < 60);

		// the last second of the countdown: the next tick renews the code
		card.remainingSeconds = 1;
		waitUntil(() -> {
			try {
				return !first.equals(decode(qr));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertNotEquals(first.split(",")[0], decode(qr).split(",")[0]);
	}
}

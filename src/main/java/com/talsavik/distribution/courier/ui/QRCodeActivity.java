/*
 * Shows the courier's QR card. The code encodes the current Unix time in seconds and the user
 * code, separated by a comma. A Timer starts in initView and runs CountdownTask every second,
 * counting remainingSeconds down from 300. onCountdownFinished resets the count, and the timer is
 * cancelled in onStop. Any click closes the screen.
 */
package com.talsavik.distribution.courier.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.BaseActivity;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.util.QRCodeEncoder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Timer;

/**
 * 快递员二维码信息
 *
 */
public class QRCodeActivity extends BaseActivity {
	@ViewInject(R.id.iv_qrcode)
	private ImageView qrImage;
	@ViewInject(R.id.ll_back)
	private LinearLayout backLayout;
	@ViewInject(R.id.tv_title)
	private TextView titleView;

	/**
	 * Written from the Timer thread through onCountdownFinished.
	 */
	int remainingSeconds;
	private Timer refreshTimer;
	private final int tickStep = 1;
	private final int qrLifetime = 300;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.qrcode_card);
		ViewUtils.inject(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		titleView.setText("二维码名片");
		backLayout.setOnClickListener(this);
	}

	@Override
	public void initView() {
		generateQrCode();
		// Cancels any earlier timer so that only one ticks at a time.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		remainingSeconds = qrLifetime;
		refreshTimer = new Timer();
		// Both the first delay and the period are tickStep * 1000, which is 1000 ms.
		refreshTimer.schedule(new CountdownTask(this), tickStep * 1000, tickStep * 1000);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		finish();
	}

	final void generateQrCode() {
		StringBuffer sb = new StringBuffer();
		sb.append(System.currentTimeMillis() / 1000).append(",").append(SoftApplication.getUserCode());
		Bitmap qrBitmap = null;
		try {
			// On WriterException, qrBitmap stays null and null is passed to the image view.
			qrBitmap = QRCodeEncoder.createQRCode(sb.toString());
		} catch (WriterException e) {
			e.printStackTrace();
		}
		qrImage.setImageBitmap(qrBitmap);
	}

	// 倒计时结束，重新开始计时（在Timer线程中调用，只改字段）
	void onCountdownFinished() {
		remainingSeconds = qrLifetime;
	}

	@Override
	public void onStop() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		super.onStop();
	}

	Handler handler = new CountdownHandler(this);
}

/*
 * Shows a QR code that encodes the order id from the "orderID" argument, under the title "扫码开柜",
 * and hides the activity's right title button while visible.
 */
package com.talsavik.distribution.merchant.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.BaseFragment;
import com.talsavik.distribution.util.QRCodeEncoder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class QRCodeOpenDoorFragment extends BaseFragment {

	@ViewInject(R.id.iv_qrcode)
	private ImageView qrCodeView;
	private String orderId;
	private TextView rightTitleView;
	private AttachTitleActivity activity;

	@Override
	public View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_qr_open_door, null);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lp.width = width;
		view.setLayoutParams(lp);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	protected final void onViewClick(View v) {

	}

	@Override
	public void onResume() {
		// rightTitleView is set in initData, so onResume relies on initData having run first.
		rightTitleView.setVisibility(View.GONE);
		super.onResume();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		activity = (AttachTitleActivity) getActivity();
		orderId = getArguments().getString("orderID");
		activity.setTitle("扫码开柜");
		rightTitleView = activity.getTitleRight();
		// The buffer holds only the order id, so the encoded text equals it; a null id is appended
		// as the text "null".
		StringBuffer sb = new StringBuffer();
		sb.append(orderId);
		Bitmap qrBitmap = null;
		try {
			// If encoding throws WriterException, the trace is printed and qrBitmap stays null, so
			// the image view shows no image.
			qrBitmap = QRCodeEncoder.createQRCode(sb.toString());
		} catch (WriterException e) {
			e.printStackTrace();
		}
		qrCodeView.setImageBitmap(qrBitmap);

	}
}

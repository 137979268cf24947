/*
 * Encodes text as a 400-pixel QR code and paints each matrix point opaque black or white into an
 * ARGB_8888 bitmap.
 */
package com.talsavik.distribution.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 二维码生成
 */
public final class QRCodeEncoder {

	/** 二维码边长（px） */
	private static final int SIZE = 400;

	/**
	 * 生成黑白二维码图片
	 */
	public static Bitmap createQRCode(String content) throws WriterException {
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Pixels are row-major, so in a 400-wide matrix the point (3, 2) lands at index
				// 2*400+3 = 803.
				pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}

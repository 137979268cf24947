/*
 * Decodes an image file at a power-of-two sample size chosen from the target view size.
 */
package com.talsavik.distribution.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public final class BitmapUtil {

	/**
	 * 按所需宽高缩小采样解码图片文件；宽或高为0（未布局）时按原图解码，失败返回null
	 */
	public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		if (reqWidth > 0 && reqHeight > 0) {
			// Doubles the sample size while both halved sides still cover the target. For example,
			// 4000x3000 with a 1000x750 target stops at 4, giving 1000x750.
			while (options.outWidth / (sampleSize * 2) >= reqWidth
					&& options.outHeight / (sampleSize * 2) >= reqHeight) {
				sampleSize *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}

/*
 * Downloads a url with a plain GET and decodes the body into a bitmap. Connect and read each time
 * out after 15 seconds, and any exception, including a timeout, gives null.
 */
package com.talsavik.distribution.cacheimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 从网络下载图片（在工作线程中调用）
 */
final class BitmapFetcher {

	/**
	 * GET下载并解码，任何失败返回null
	 */
	static Bitmap fetch(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15 * 1000);
			conn.setReadTimeout(15 * 1000);
			InputStream in = conn.getInputStream();
			// Gives null, not an exception, when the body is not a decodable image.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			conn.disconnect();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

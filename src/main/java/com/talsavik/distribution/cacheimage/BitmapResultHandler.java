/*
 * Receives the what-0 message carrying a loaded bitmap on the handler's own thread and passes the
 * bitmap, with its key, to the callback.
 */
package com.talsavik.distribution.cacheimage;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * 图片加载结果处理器
 */
final class BitmapResultHandler extends Handler {

	final BitmapLoader loader;

	final BitmapLoader.BitmapLoadCallback callback;

	final String key;

	BitmapResultHandler(BitmapLoader loader,
			BitmapLoader.BitmapLoadCallback callback, String key) {

		this.loader = loader;

		this.callback = callback;

		this.key = key;

	}

	/**
	 * 如果加载到图片成功，则返回图片
	 */
	@Override
	public final void handleMessage(Message msg) {

		// Only what 0 is handled; other messages are ignored, and so is a null callback.
		switch (msg.what) {

		case 0:

			Bitmap bitmap = (Bitmap) msg.obj;

			if (callback != null) {

				callback.onBitmapLoaded(bitmap, key);

			}

			break;

		}

	}

}

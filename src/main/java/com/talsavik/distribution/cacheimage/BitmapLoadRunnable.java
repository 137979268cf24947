/*
 * Background task that fetches one bitmap by key. On success it hands the bitmap to the handler as
 * a what-0 message, stores it in the loader's cache and reports a status code; otherwise it
 * reports only the failure code.
 */
package com.talsavik.distribution.cacheimage;

import android.graphics.Bitmap;
import android.os.Handler;

/**
 * 图片加载任务
 * 
 * 如果得到图片，则通知handler处理（BitmapResultHandler），
 * 并将图片放入ImageCache，否则通知加载失败的状态
 */
final class BitmapLoadRunnable implements Runnable {

	final BitmapLoader loader;

	final String key;

	final Handler handler;

	BitmapLoadRunnable(BitmapLoader loader, String key, Handler handler) {

		this.loader = loader;

		this.key = key;

		// 结果处理器

		this.handler = handler;

	}

	@Override
	public final void run() {

		// 获取图片

		Bitmap bitmap = BitmapFetcher.fetch(key);

		if (bitmap != null) {

			handler.sendMessage(handler.obtainMessage(0, bitmap));

			loader.imageCache.put(key, bitmap);
			
			loader.notifyStatus(1000110);

		} else {

			// 表示加载失败

			loader.notifyStatus(1000112);

		}

	}

}

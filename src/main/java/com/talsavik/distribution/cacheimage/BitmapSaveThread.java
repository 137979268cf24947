/*
 * Thread that calls save on the given cache with one key and bitmap, so the saving runs off the
 * caller's thread once the thread is started.
 */
package com.talsavik.distribution.cacheimage;

import android.graphics.Bitmap;

/**
 * 在后台线程中交给BitmapCache保存图片
 */
final class BitmapSaveThread extends Thread {

	final BitmapCache bitmapCache;

	final String key;

	final Bitmap bitmap;

	BitmapSaveThread(BitmapCache cache, String key, Bitmap bitmap) {

		this.bitmapCache = cache;

		this.key = key;

		this.bitmap = bitmap;

	}

	@Override
	public final void run() {

		bitmapCache.save(key, bitmap);

	}

}

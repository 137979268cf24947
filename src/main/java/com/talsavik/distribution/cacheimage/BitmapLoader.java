/*
 * Serves bitmaps by url from the shared memory cache, then from BitmapCache, and on a double miss
 * queues a download on a pool of three threads. A download result goes through SaveCallback, which
 * starts a disk save and then calls the caller's callback, so a later call can find the image on
 * disk.
 */
package com.talsavik.distribution.cacheimage;

import android.content.Context;
import android.graphics.Bitmap;

import com.talsavik.distribution.util.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载器（单例）：先查内存缓存，再查磁盘缓存，都没有则在线程池中下载，
 * 下载到的图片放入内存缓存并在后台保存到磁盘
 */
public final class BitmapLoader {

	private static BitmapLoader instance;

	/** 内存缓存 */
	final BitmapMemoryCache imageCache;

	/** 磁盘缓存 */
	private final BitmapCache diskCache;

	private final ExecutorService executor = Executors.newFixedThreadPool(3);

	private BitmapLoader(Context context) {
		imageCache = BitmapMemoryCache.getInstance(context);
		diskCache = new BitmapCache(context.getApplicationContext());
	}

	/**
	 * The first caller's context builds the one instance; contexts passed on later calls are
	 * ignored.
	 */
	public static synchronized BitmapLoader getInstance(Context context) {
		if (instance == null) {
			instance = new BitmapLoader(context);
		}
		return instance;
	}

	/**
	 * 有缓存直接返回图片；否则返回null，下载完成后在调用线程（UI线程）回调callback
	 */
	public Bitmap loadBitmap(String url, BitmapLoadCallback callback) {
		Bitmap bitmap = BitmapMemoryCache.get(url);
		if (bitmap == null) {
			// A disk hit is promoted to memory, so the next call for the same url skips the file
			// read.
			bitmap = diskCache.read(url);
			if (bitmap != null) {
				BitmapMemoryCache.put(url, bitmap);
			}
		}
		if (bitmap == null) {
			// Each call that misses submits its own task, and the method returns null at once.
			executor.submit(new BitmapLoadRunnable(this, url,
					new BitmapResultHandler(this, new SaveCallback(callback), url)));
		}
		return bitmap;
	}

	/**
	 * 加载状态：1000110 成功，1000112 失败（工作线程中调用）
	 */
	void notifyStatus(int status) {
		Logger.debug("BitmapLoader", "status:" + status);
	}

	/**
	 * 下载成功后先交给BitmapSaveThread保存到磁盘，再转给调用者的回调
	 */
	private final class SaveCallback implements BitmapLoadCallback {

		final BitmapLoadCallback callback;

		SaveCallback(BitmapLoadCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onBitmapLoaded(Bitmap bitmap, String url) {
			// The save starts on its own new thread before the caller's callback runs.
			new BitmapSaveThread(diskCache, url, bitmap).start();
			if (callback != null) {
				callback.onBitmapLoaded(bitmap, url);
			}
		}
	}

	/**
	 * 图片加载完成回调
	 */
	public interface BitmapLoadCallback {
		void onBitmapLoaded(Bitmap bitmap, String url);
	}
}

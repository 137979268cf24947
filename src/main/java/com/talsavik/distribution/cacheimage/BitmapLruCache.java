/*
 * LruCache for bitmaps that is sized in bytes and, whenever an entry leaves it, keeps the old
 * bitmap reachable through a soft reference in BitmapMemoryCache's shared soft map.
 */
package com.talsavik.distribution.cacheimage;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

final class BitmapLruCache extends LruCache<String, Bitmap> {

	final BitmapMemoryCache memoryCache;


	/**
	 * maxSize is measured in the same unit as sizeOf, which is bytes.
	 */
	BitmapLruCache(BitmapMemoryCache memoryCache, int maxSize) {
		super(maxSize);
		this.memoryCache = memoryCache;
	}
	
	/**
	 * Runs on eviction and also on explicit remove or replacement by put, so the bitmap being
	 * dropped always moves to the soft map.
	 */
	@Override
	protected final void entryRemoved(boolean evicted, String url, Bitmap oldBitmap,
			Bitmap newBitmap) {
		super.entryRemoved(evicted, url, oldBitmap, newBitmap);
		BitmapMemoryCache.softCache.put(url, new SoftReference(oldBitmap));
	}
	
	@Override
	protected final int sizeOf(String url, Bitmap bitmap) {
		// Bytes per row times row count, e.g. 400 bytes per row and 300 rows give 120000 bytes
		// charged against maxSize.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}

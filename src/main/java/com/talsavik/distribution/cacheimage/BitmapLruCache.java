package com.talsavik.distribution.cacheimage;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

final class BitmapLruCache extends LruCache<String, Bitmap> {

	final BitmapCache2 bc;


	BitmapLruCache(BitmapCache2 bitmapCache2, int i) {
		super(i);
		bc = bitmapCache2;
	}
	
	/**
	 * Every eviction or replacement moves the old bitmap into the soft-reference map, so get can
	 * still recover it until the GC clears it.
	 */
	@Override
	protected final void entryRemoved(boolean flag, String url, Bitmap oldBitmap,
			Bitmap newBitmap) {
		super.entryRemoved(flag, url, oldBitmap, newBitmap);
		BitmapCache2.softCache.put(url, new SoftReference(oldBitmap));
	}
	
	@Override
	protected final int sizeOf(String s, Bitmap bitmap) {
		// Size in bytes, matching the byte budget given to the constructor. For example, 400 row
		// bytes × 300 rows = 120,000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}

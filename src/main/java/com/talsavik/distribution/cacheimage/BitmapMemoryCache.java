/*
 * Two-level in-memory bitmap cache keyed by URL: a byte-sized LRU holds strong references, and
 * bitmaps pushed out of it land in a soft-reference map, from which a later get moves them back
 * into the LRU. Both levels are static and are built by the first getInstance call, so get and put
 * do nothing until that call has happened.
 */
package com.talsavik.distribution.cacheimage;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 利用android的lru算法的缓存图片
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class BitmapMemoryCache {
	
	// Strong level; created only in the constructor.
	private static LruCache<String, Bitmap> memoryCache;
	// Second level, filled by BitmapLruCache.entryRemoved and drained by get and remove.
	static ConcurrentHashMap<String, SoftReference<Bitmap>> softCache;
	
	private static BitmapMemoryCache instance;
	
	
	// Lazily creates the single instance; the check-then-create is not synchronized.
	public static BitmapMemoryCache getInstance(Context context){
		if(instance == null){
			instance = new BitmapMemoryCache(context);
		}
		
		return instance;
	}
	
	
	
	private BitmapMemoryCache(Context context){
		softCache = new ConcurrentHashMap(10);
		ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		// One eighth of the per-app heap class in bytes, e.g. a 64 MB class gives 64*1024*1024/8 =
		// 8388608 bytes.
		int maxMemory = activityManager.getMemoryClass() * 1024 * 1024 / 8;
		memoryCache = new BitmapLruCache(this, maxMemory);
		
	}
	
	public static Bitmap get(String url){
		Bitmap bitmap = null;
		
		// Null or empty URLs skip both levels and return null.
		if (memoryCache != null && !TextUtils.isEmpty(url))
			try{
				bitmap = memoryCache.get(url);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		
		if (bitmap == null && softCache != null && !TextUtils.isEmpty(url)){
			SoftReference<Bitmap> softReference = softCache.get(url);
			if (softReference != null)
				try {
					// The referent may already be cleared by the collector; the stale entry is
					// then dropped.
					bitmap = softReference.get();
					if (bitmap != null){
						// A soft hit is promoted back into the LRU and removed from the soft map
						// so it is not held at both levels.
						memoryCache.put(url, bitmap);
						softCache.remove(url);
					} else {
						softCache.remove(url);
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
		}
		
		return bitmap;
		
		
	}
	
	public static void put(String url, Bitmap bitmap){
		if (memoryCache != null) {
			memoryCache.put(url, bitmap);
		}
		
	}
	
	// LRU removal fires entryRemoved, which puts a soft reference back, so the soft map must be
	// cleared afterwards.
	public static void remove(String url) {
		memoryCache.remove(url);
		softCache.remove(url);
		
	}
	
	
	
}

/*
 * Stores and reloads bitmaps as PNG files in an images folder under the app cache directory.
 * BitmapLoader reads from it after a memory miss, and writes to it from a background save thread
 * after a download.
 */
package com.talsavik.distribution.cacheimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片磁盘缓存，文件放在应用缓存目录的images下，文件名由key得出
 */
final class BitmapCache {

	private final File dir;

	BitmapCache(Context context) {
		dir = new File(context.getCacheDir(), "images");
	}

	private File fileOf(String key) {
		// The file name is the key's hashCode in unsigned hex, so a hashCode of -1 gives ffffffff.
		return new File(dir, Integer.toHexString(key.hashCode()));
	}

	/**
	 * 保存图片（PNG）
	 */
	void save(String key, Bitmap bitmap) {
		dir.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(fileOf(key));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取图片，没有则返回null
	 */
	Bitmap read(String key) {
		File file = fileOf(key);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}
}

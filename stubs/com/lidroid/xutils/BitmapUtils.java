// A small stand-in for xUtils 2 (com.lidroid.xutils), written from the app's calls.
package com.lidroid.xutils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

/**
 * Loads an image from a local file path or an http URL on a worker thread, subsampled to about the
 * container's size (the screen's while it has none), and shows it on the main thread.
 */
public class BitmapUtils {

	private static final String TAG = "BitmapUtils";

	private final Context context;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext();
	}

	public void display(final View container, final String uri) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		final int reqWidth = container.getWidth() > 0 ? container.getWidth() : metrics.widthPixels;
		final int reqHeight = container.getHeight() > 0 ? container.getHeight() : metrics.heightPixels;
		new Thread(new Runnable() {

			@Override
			public void run() {
				final Bitmap bitmap = load(uri, reqWidth, reqHeight);
				if (bitmap == null) {
					return;
				}
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (container instanceof ImageView) {
							((ImageView) container).setImageBitmap(bitmap);
						} else {
							container.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
						}
					}
				});
			}
		}).start();
	}

	private static Bitmap load(String uri, int reqWidth, int reqHeight) {
		InputStream in = null;
		try {
			in = uri.startsWith("http://") || uri.startsWith("https://") ? new URL(uri).openStream()
					: new FileInputStream(uri);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			byte[] data = out.toByteArray();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			int sampleSize = 1;
			while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
				sampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sampleSize;
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			if (bitmap == null) {
				Log.e(TAG, "cannot decode " + uri);
			}
			return bitmap;
		} catch (Exception e) {
			Log.e(TAG, "cannot load " + uri, e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}
}

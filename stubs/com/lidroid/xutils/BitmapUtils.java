// Stand-in for xUtils 2's BitmapUtils (com.lidroid.xutils), which no registry serves: written from the app's calls.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Decodes an image file on a worker thread, subsampled by a power of two to about the screen's
 * width (a camera photo can be large), and shows it on the main thread.
 */
public class BitmapUtils {

	private final int reqWidth;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public BitmapUtils(Context context) {
		reqWidth = context.getResources().getDisplayMetrics().widthPixels;
	}

	public void display(final ImageView container, final String path) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				options.inSampleSize = 1;
				while (options.outWidth / (options.inSampleSize * 2) >= reqWidth) {
					options.inSampleSize *= 2;
				}
				options.inJustDecodeBounds = false;
				final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
				handler.post(new Runnable() {

					@Override
					public void run() {
						container.setImageBitmap(bitmap);
					}
				});
			}
		}).start();
	}
}

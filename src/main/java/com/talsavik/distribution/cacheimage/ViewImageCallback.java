package com.talsavik.distribution.cacheimage;

import android.graphics.Bitmap;

/**
 * Applies a loaded bitmap to its NetWorkImageView only if the view still wants that URL.
 */
final class ViewImageCallback implements BitmapLoader.BitmapLoadCallback {
	
	final NetWorkImageView imageView;
	
	ViewImageCallback(NetWorkImageView imageView) {
		this.imageView = imageView;
	}
	
	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String url) {
		// A load for a URL other than the view's current imageUrl is dropped, so a late result
		// cannot overwrite a newer image.
		if (url.equals(imageView.imageUrl)) {
			imageView.setImageBitmap(bitmap);
			imageView.currentUrl = url;
		}
	}
	
	
}

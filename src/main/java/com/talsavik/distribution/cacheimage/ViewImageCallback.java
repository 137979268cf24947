package com.talsavik.distribution.cacheimage;

import android.graphics.Bitmap;

final class ViewImageCallback implements BitmapLoader.BitmapLoadCallback {
	
	final NetWorkImageView imageView;
	
	ViewImageCallback(NetWorkImageView networkimageview) {
		imageView = networkimageview;
	}
	
	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String rawUrl) {
		String requestUrl = rawUrl;
		// Loads finish asynchronously. The bitmap is applied only if the view still wants this
		// url, so a view that has moved on to another url keeps its own image.
		if (requestUrl.equals(imageView.imageUrl)) {
			imageView.setImageBitmap(bitmap);
			imageView.currentUrl = requestUrl;
		}
	}
	
	
}

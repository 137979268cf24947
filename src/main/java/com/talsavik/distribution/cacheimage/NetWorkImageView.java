/*
 * ImageView that shows a bitmap fetched for a URL through a shared loader, or a resource image as
 * fallback. It can draw its bitmap clipped to a rounded rectangle whose radii come from XML
 * attributes.
 */
package com.talsavik.distribution.cacheimage;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Matrix.ScaleToFit;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talsavik.distribution.R;

public class NetWorkImageView extends ImageView {

	// 圆角弧度

	private int radiusX = 0;

	private int radiusY = 0;

	/**
	 * Static, so every view shares one loader, which is reassigned from getInstance on each
	 * construction.
	 */
	private static BitmapLoader bitmapLoader;

	String currentUrl;

	private boolean circle;

	String imageUrl = "";

	public NetWorkImageView(Context context) {

		super(context);

		currentUrl = "";

		init(context, null);

	}

	public NetWorkImageView(Context context, AttributeSet attrs) {

		super(context, attrs);

		currentUrl = "";

		init(context, attrs);

	}

	public NetWorkImageView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

		currentUrl = "";

		init(context, attrs);

	}

	private void init(Context context, AttributeSet attrs) {

		// 初始化imageLoader

		bitmapLoader = BitmapLoader.getInstance(context);

		// Views built from XML read the radii in pixels and the rounding flag from attributes,
		// defaulting to the current radii and false.
		if (attrs != null) {

			TypedArray a = context.obtainStyledAttributes(attrs,

			R.styleable.NetWorkImageView);


			radiusX = a.getDimensionPixelSize(R.styleable.NetWorkImageView_roundWidth, radiusX);

			radiusY = a.getDimensionPixelSize(R.styleable.NetWorkImageView_roundHeight, radiusY);

			circle = a.getBoolean(R.styleable.NetWorkImageView_isShowRoundCorner, false);

			a.recycle();

		} else {

			Resources r = context.getResources();

			float density = r.getDisplayMetrics().density;

			// Both radii start at 0, so scaling by density keeps them at 0 for views built in
			// code.
			radiusX = (int) (radiusX * density);

			radiusY = (int) (radiusY * density);

			circle = false;

		}

	}

	// 添加下次显示的图片

	public final void setImageUrl(String image_url, int defaultImage) {

		// A null or empty URL shows the default image and leaves imageUrl and currentUrl
		// unchanged.
		if (TextUtils.isEmpty(image_url)) {
			setImageResource(defaultImage);
		} else {
			// 记录最新的URL地址

			imageUrl = image_url;

			Bitmap loaded = bitmapLoader.loadBitmap(imageUrl,

			new ViewImageCallback(this));

			// imageUrl records every non-empty request, while currentUrl changes only when a
			// bitmap comes back at once; otherwise the default image is shown.
			if (loaded != null) {
				// 如果返回值不空，显示bitmap

				setImageBitmap(loaded);

				currentUrl = imageUrl;

			}

			else {

				setImageResource(defaultImage);
			}
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (circle) {
			// Only a BitmapDrawable is clipped; any other drawable is drawn as it is.
			BitmapDrawable b = getDrawable() instanceof BitmapDrawable ? (BitmapDrawable) getDrawable() : null;
			if (b == null) {
				super.draw(canvas);
			} else {
				Bitmap bitmap = b.getBitmap();
				// CLAMP repeats the edge pixels outside the scaled bitmap, filling the bands left
				// by the aspect-preserving fit.
				BitmapShader bitmapShader = new BitmapShader(bitmap,
						TileMode.CLAMP, TileMode.CLAMP);
				// 指定我们想要绘制的区域
				RectF rectF = new RectF(0, 0, getWidth(), getHeight());
				int bitwidth = bitmap.getWidth();
				int bitheight = bitmap.getHeight();
				RectF rectFsource = new RectF(0, 0, bitwidth, bitheight);
				// CENTER keeps the aspect ratio and centers the image: a 200x100 bitmap in a
				// 100x100 view scales by 0.5 to 100x50 and shifts down by 25, so clamped edge rows
				// fill y 0-25 and 75-100.
				Matrix matrix = new Matrix();
				// 指定矩阵的位置，按比例缩放
				matrix.setRectToRect(rectFsource, rectF, ScaleToFit.CENTER);
				// 设置这个渲染器的位置矩阵
				bitmapShader.setLocalMatrix(matrix);
				// 设置抗锯齿
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				// This branch skips super.draw, so the view's background is not drawn here.
				paint.setShader(bitmapShader);
				// 画圆角矩形
				canvas.drawRoundRect(rectF, radiusX, radiusY, paint);
			}
		} else {
			super.draw(canvas);
		}
	}

}

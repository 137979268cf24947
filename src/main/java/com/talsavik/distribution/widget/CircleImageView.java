/*
 * Draws a bitmap drawable as a circle centered in the view, by painting an oval whose shader is
 * the bitmap scaled to the circle's diameter; other drawables fall back to normal ImageView
 * drawing.
 */
package com.talsavik.distribution.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

	private BitmapShader shader;
	private ShapeDrawable shapeDrawable;
	private int diameter;

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Diameter is taken only while still zero, so it keeps the size from the first draw; a
		// 200x120 view gives 120.
		if (diameter == 0) {
			diameter = Math.min(getWidth(), getHeight());
		}
		if (this.getDrawable() != null && this.getDrawable() instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) this.getDrawable()).getBitmap();
			// Rescaled to a diameter-sided square on every draw, so non-square images are
			// stretched rather than cropped.
			bitmap = Bitmap.createScaledBitmap(bitmap, diameter, diameter, true);
			if (bitmap != null) {
				shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
				shapeDrawable = new ShapeDrawable(new OvalShape());
			}
		}
		// Once a bitmap has been seen shapeDrawable stays set, so later draws use the last shader
		// even if the drawable is no longer a bitmap.
		if (shapeDrawable != null) {
			// Bounds are a square centered on the view: for 200x120 and diameter 120 they are (40,
			// 0, 160, 120).
			shapeDrawable.setBounds((getWidth() >> 1) - (diameter >> 1), (getHeight() >> 1) - (diameter >> 1), (getWidth() >> 1) + (diameter >> 1),
					(getHeight() >> 1) + (diameter >> 1));
			shapeDrawable.getPaint().setShader(shader);
			shapeDrawable.draw(canvas);
		} else {
			super.onDraw(canvas);
		}
	}

}

/*
 * Draws the crop overlay: a translucent black mask over everything except a centered square, then
 * a 1dp white outline around that square. The square's side is the view width minus twice the
 * horizontal padding, and its top leaves equal gaps above and below.
 */
package com.talsavik.distribution.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipBorderView extends View {

	private int horizontalPadding = 40;// 绘图的Padding值 px

	private int borderWidth = 1;
	private int borderColor = Color.parseColor("#FFFFFF");
	private Paint paint;
	private int clipWidth;
	private int clipTop;// padding of top

	public ClipBorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ClipBorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClipBorderView(Context context) {
		super(context);
	}

	// 重写onDraw方法
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Both sizes are recomputed from dp on every draw, so a value given to
		// setHorizontalPadding is replaced by 40dp at the next draw, and getHorizontalPadding
		// returns the raw 40 only before the first draw.
		borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
		paint = new Paint();
		paint.setAntiAlias(true);
		// At density 2 in a 720x1280 view: padding 80, clipWidth 560, clipTop 360, so the square
		// spans (80,360) to (640,920).
		clipWidth = getWidth() - horizontalPadding * 2;
		clipTop = (getHeight() - clipWidth) / 2;
		// 绘制裁剪框外的遮罩
		paint.setColor(Color.parseColor("#aa000000"));
		paint.setStyle(Paint.Style.FILL);
		// Left and right strips cover the full height; top and bottom strips fill only the space
		// between them, so no area is dimmed twice.
		canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
		canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(), getHeight(), paint);
		canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding, clipTop, paint);
		canvas.drawRect(horizontalPadding, getHeight() - clipTop, getWidth() - horizontalPadding, getHeight(), paint);
		// 绘制裁剪框边框
		paint.setColor(borderColor);
		paint.setStrokeWidth(borderWidth);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(horizontalPadding, clipTop, getWidth() - horizontalPadding, getHeight() - clipTop, paint);
	}

	public void setHorizontalPadding(int horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
	}

	public final int getHorizontalPadding() {
		return horizontalPadding;
	}

}

/*
 * Draws a ring track in one color with a moving arc in another, animated by a background thread
 * rather than by a view animation. The thread changes sweepAngle, startAngle and reverse and calls
 * postInvalidate, and onDraw on the UI thread reads those fields to paint the arc.
 * onAttachedToWindow starts the thread, and onDetachedFromWindow stops it by clearing running and
 * interrupting its sleep, so the thread comes and goes with the view as attach and detach
 * alternate.
 */
package com.talsavik.distribution.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.talsavik.distribution.R;

/**
 * Spinning arc drawn over a full circle track. A background thread started when the view is
 * attached moves the arc until the view is detached.
 */
public class CustomProgressBar extends View {
    //弧形的扫描角度     
    private int sweepAngle = 270;
    /**
     * Upper bound of the arc: shrinking turns into growth at 30 degrees, and growth turns back
     * into shrinking once sweepAngle reaches this value.
     */
    private final int fullSweep = 270;
    private boolean reverse = false;
    private boolean running = true;
    private int startAngle = 0;
    //弧形的宽度     
    private int strokeWidth;
    private int progressColor;
    private int trackColor;
    private int animationDelay;
    private AnimationThread animThread = null;
    private Paint paint;

    PaintFlagsDrawFilter drawFilter;

    /**
     * Each tick the arc either shrinks by 5 degrees while its start advances 10, or grows by 10
     * while its start advances 5. From 270 the shrink takes 48 ticks to reach 30, and the growth
     * takes 24 ticks to return to 270. startAngle moves from 0 in steps of 5 or 10, so it lands on
     * 360 exactly and is reset to 0.
     */
    private final class AnimationThread extends Thread {
        public final void run() {
            while (running) {
                if (!reverse) {
                    //收缩弧形   
                    sweepAngle -= 5;
                    startAngle += 10;
                    if (sweepAngle <= 30)
                        reverse = true;
                } else {
                    //扩展弧形   
                    sweepAngle += 10;
                    startAngle += 5;
                    if (sweepAngle >= fullSweep)
                        reverse = false;
                }
                if (startAngle >= 360) {
                    startAngle = 0;
                }
                postInvalidate();
                try {
                    // An interrupt from onDetachedFromWindow lands here. The exception is printed,
                    // and the loop ends on the next check because running is already false.
                    Thread.sleep(animationDelay);//控制速度   
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomProgressBar,
                defStyle, 0);
        // Only attributes present in the XML are visited, so an absent one leaves its field at
        // Java's default of 0: a transparent color, a zero stroke width or a zero sleep between
        // ticks.
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);

            switch (attr) {
                case R.styleable.CustomProgressBar_firstColor:
                    progressColor = a.getColor(attr, Color.GREEN);
                    break;
                case R.styleable.CustomProgressBar_secondColor:
                    trackColor = a.getColor(attr, Color.RED);
                    break;
                case R.styleable.CustomProgressBar_circleWidth:
                    // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so the
                    // fallback width is 20 pixels.
                    strokeWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension
                            (TypedValue.COMPLEX_UNIT_PX, 20, getResources()
                                    .getDisplayMetrics()));
                    break;
                case R.styleable.CustomProgressBar_speed:
                    animationDelay = a.getInt(attr, 20);
                    break;
            }
        }
        a.recycle();

        paint = new Paint();
        // Set on the canvas in onDraw, it adds bitmap filtering to every paint used there.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The thread runs while the view is attached, and again each time it is attached anew.
        running = true;
        // A new thread is made only if none is alive, so a reattach after the old thread has
        // exited starts a fresh one.
        if (animThread == null || !animThread.isAlive()) {
            animThread = new AnimationThread();
            animThread.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int centre = getWidth() / 2; //获取圆心的x坐标   
        // Both axes use half the width, so the ring fits a square as wide as the view. With width
        // 200 and strokeWidth 20, the centre is (100,100), the radius is 80 and the oval spans 20
        // to 180. The stroke straddles that radius, covering 70 to 90.
        final int radius = centre - strokeWidth; //圆环的半径   

        paint.setStrokeWidth(strokeWidth); //设置圆环的宽度   
        paint.setAntiAlias(true); //消除锯齿    
        paint.setFilterBitmap(true);  //对位图进行滤波处理

        paint.setStyle(Paint.Style.STROKE); //设置空心   
        final RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); //用于定义的圆弧的形状和大小的界限   

        canvas.setDrawFilter(drawFilter);
        paint.setColor(trackColor); //设置圆环的颜色   
        canvas.drawCircle(centre, centre, radius, paint);
        paint.setColor(progressColor); //设置进度圆弧的颜色   
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint); //根据进度画圆弧   

    }

    @Override
    public void onDetachedFromWindow() {
        running = false;
        if (animThread != null) {
            animThread.interrupt();
        }
        super.onDetachedFromWindow();
    }
}

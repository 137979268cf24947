/*
 * Header row for the pull-down list. XListView sets the inner container's height as the pull
 * distance, and setState switches between an arrow with a normal or ready hint and a progress bar
 * with the refreshing hint. Two opposite half-turn animations flip the arrow as the state moves
 * between normal and ready.
 */
package com.talsavik.distribution.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talsavik.distribution.R;

import java.sql.Date;

/**
 * 自定义的具有下拉刷新功能的ListView的头视图
 */
public class XListViewHeader extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;

	private int state = STATE_NORMAL;

	private LinearLayout container;
	private ImageView arrowImage;
	private TextView hintText;
    private TextView timeText;
    private ProgressBar progressBar;

	/**
	 * Both rotate 180 degrees about the arrow's centre over rotateDuration ms, and fill-after
	 * keeps the arrow in its end pose.
	 */
	private Animation rotateUp;
	private Animation rotateDown;

	private final int rotateDuration = 180;

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// The container starts at height 0, so the header stays closed until setVisibleHeight
		// opens it.
		LayoutParams  lp = new LayoutParams (
                LayoutParams.MATCH_PARENT, 0);
		container = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);
		this.addView(container, lp);
		// Bottom gravity anchors the content at the bottom edge, so a partly opened header shows
		// its lower part first.
		this.setGravity(Gravity.BOTTOM);

		arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        timeText = (TextView) findViewById(R.id.xlistview_header_time);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
        rotateUp = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setDuration(rotateDuration);
		rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180.0f, 0.0f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setDuration(rotateDuration);
		rotateDown.setFillAfter(true);
	}

	/**
	 *
	 * @param state
     *                  浏览——可刷新——刷新中
	 */
	public void setState(int state) {
		// Repeat calls with the current state do nothing, so the arrow animation is not restarted
		// on each move event.
		if (state == this.state)
			return;

        if (state == STATE_REFRESHING) {
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }

		switch (state) {
            case STATE_NORMAL:
                // Leaving ready rotates the arrow back down. Leaving refreshing drops any
                // animation, so the arrow shows unrotated.
                if (this.state == STATE_READY) {
                    arrowImage.startAnimation(rotateDown);
                }
                if (this.state == STATE_REFRESHING) {
					arrowImage.clearAnimation();
				}
				hintText.setText(R.string.xlistview_header_hint_normal);
				break;
            case STATE_READY:
                // Always true here, because the same-state check at the top has already returned
                // early.
                if (this.state != STATE_READY) {
					arrowImage.clearAnimation();
					arrowImage.startAnimation(rotateUp);
					hintText.setText(R.string.xlistview_header_hint_ready);
				}
				break;
            case STATE_REFRESHING:
                hintText.setText(R.string.xlistview_header_hint_loading);
                // The time view is the one XListView.setRefreshTime writes, so entering refreshing
                // replaces that text with the current time in the default locale format.
                String lastRefreshTime = new Date(System.currentTimeMillis()).toLocaleString();
                timeText.setText(lastRefreshTime);
                break;
            default:
				break;
		}

		this.state = state;
	}

	public void setVisibleHeight(int height) {
		// Negative heights are clamped to 0, so a scroll below 0 keeps the header closed.
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

	/**
	 * Returns the last laid-out height, so a value just set by setVisibleHeight shows up only
	 * after the next layout pass.
	 */
	public int getVisibleHeight() {
		return container.getHeight();
	}

}

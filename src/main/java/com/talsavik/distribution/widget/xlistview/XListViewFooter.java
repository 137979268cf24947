/*
 * Footer row for the pull-up list. The bottom margin of its content view is the pull distance that
 * XListView reads and writes, and setState shows exactly one of three hint views for the normal,
 * ready and loading states. hide and show collapse or restore the content without removing the
 * row.
 */
package com.talsavik.distribution.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsavik.distribution.R;

/**
 * 自定义的具有上拉加载更多功能的ListView的底视图
 */
public class XListViewFooter extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;

	private Context context;
	private int state;

	private View contentView;
	private TextView hintText;
	private LinearLayout loadingLayout;
	private TextView readyHint;


	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * All three views are hidden first, so any value other than ready or loading shows the normal
	 * hint.
	 */
	public void setState(int state) {
		hintText.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		readyHint.setVisibility(View.GONE);
		if (state == STATE_READY) {
			readyHint.setVisibility(View.VISIBLE);
		} else if (state == STATE_LOADING) {
			loadingLayout.setVisibility(View.VISIBLE);
		} else {
			hintText.setVisibility(View.VISIBLE);
		}
		this.state = state;
	}

	public int getState() {
		return state;
	}

	public void setBottomMargin(int height) {
		// Negative heights are ignored rather than clamped, leaving the previous margin in place.
		if (height < 0)
			return;
		// The cast requires the content view's parent in xlistview_footer to be a LinearLayout.
		LayoutParams lp = (LayoutParams) contentView
				.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams) contentView
				.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * These toggle the same views as setState but do not update state, so getState may then differ
	 * from what is shown.
	 */
	public void normal() {
		hintText.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		readyHint.setVisibility(View.GONE);
	}

	public void loading() {
		hintText.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		readyHint.setVisibility(View.GONE);
	}

	public void hide() {
		LayoutParams lp = (LayoutParams) contentView
				.getLayoutParams();
		// Height 0 plus GONE collapses the footer while the row itself stays in the list.
		lp.height = 0;
		contentView.setLayoutParams(lp);
		contentView.setVisibility(View.GONE);
	}

	public void show() {
		LayoutParams lp = (LayoutParams) contentView
				.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
		contentView.setVisibility(View.VISIBLE);
	}

	private void initView(Context context) {
		this.context = context;
		LinearLayout footerLayout = (LinearLayout) LayoutInflater.from(this.context)
				.inflate(R.layout.xlistview_footer, null);
		this.addView(footerLayout);
		// The layout is inflated with no parent, so its root has no layout params until these are
		// set.
		footerLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentView = footerLayout.findViewById(R.id.xlistview_footer_content);
        hintText = (TextView) footerLayout.findViewById(R.id.xlistview_footer_hint_textview);
		loadingLayout = (LinearLayout) footerLayout.findViewById(R.id.xlistview_footer_load);
		readyHint = (TextView) footerLayout.findViewById(R.id.xlistview_footer_hint_ready);
	}
}

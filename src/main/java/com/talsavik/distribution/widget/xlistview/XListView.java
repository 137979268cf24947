/*
 * ListView with a pull-down header that triggers refresh and a pull-up footer that triggers
 * loading more. onTouchEvent turns finger moves into header height or footer bottom margin, damped
 * by 1.8. On release it decides whether to call onRefresh or onLoadMore, then springs both ends
 * back with the Scroller. computeScroll applies each Scroller frame to the header or the footer
 * according to scrollTarget. The client must call stopRefresh or stopLoadMore when its work ends,
 * since refreshing and loadingMore stay set until then and block repeat requests.
 */
package com.talsavik.distribution.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.util.Logger;

public class XListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * -1 marks that no touch position has been recorded since the last release.
	 */
	private float lastY = -1;
	private Scroller scroller;
	/**
	 * The client's scroll listener. The list registers itself with the superclass and forwards
	 * events to this one.
	 */
	private OnScrollListener scrollListener;
    private OnXListViewListener xListener;

	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled;
	private boolean refreshing = false;
	private boolean loadingMore;
	private boolean callbackRunning;
	private boolean footerAdded = false;

	private XListViewHeader header;
	RelativeLayout headerContent;
	private TextView headerTime;
	int refreshHeight;
	/**
	 * Row count reported by onScroll, which counts the header and footer rows too, so
	 * totalItemCount - 1 is the footer's position.
	 */
	private int totalItemCount;

	private XListViewFooter footer;
	/**
	 * 0 makes computeScroll drive the header height, and 1 the footer bottom margin.
	 */
	private int scrollTarget;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// The list listens to its own scrolling to keep totalItemCount. The overriding
		// setOnScrollListener below only stores the client's listener, so this registration is
		// never replaced.
		super.setOnScrollListener(this);

		header = new XListViewHeader(context);
		headerContent = (RelativeLayout) header
				.findViewById(R.id.xlistview_header_content);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		addHeaderView(header);

		footer = new XListViewFooter(context);
		header.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderLayoutListener(this));
	}

	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, before the first adapter is set, so later setAdapter calls do
		// not add it again.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {
			headerContent.setVisibility(View.GONE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			footer.hide();
			footer.setOnClickListener(null);
		} else {
			// Enabling clears any pending loadingMore flag and resets the footer to its normal
			// hint, and a footer tap is handed to FooterClickListener.
			loadingMore = false;
			footer.show();
			footer.setState(XListViewFooter.STATE_NORMAL);
			footer.setOnClickListener(new FooterClickListener(this));
		}
	}

	public final void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			resetHeaderHeight();
			callbackRunning = false;
		}
	}

	public final void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			callbackRunning = false;
			footer.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	private void updateScrollListener() {
		if (scrollListener instanceof XListViewScrollListener) {
			XListViewScrollListener listener = (XListViewScrollListener) scrollListener;
		}
	}

	private void resetHeaderHeight() {
		int height = header.getVisibleHeight();
		// There is nothing to animate when the header is closed, and a running refresh keeps a
		// header at most refreshHeight tall. For example, while refreshing with height 150 and
		// refreshHeight 100, it scrolls from 150 to 100 over 400 ms; when not refreshing, it
		// scrolls from 150 to 0.
		if (height == 0
				|| (refreshing && height <= refreshHeight)) {
			return;
		}
		int finalHeight = 0; // default: scroll back to dismiss header.
		// is refreshing, just scroll back to show all the header.
		if (refreshing && height > refreshHeight) {
			finalHeight = refreshHeight;
		}
		scrollTarget = 0; // scroll to header
		scroller.startScroll(0, height, 0, finalHeight - height,
				400);
		invalidate();
	}

	private void resetFooterHeight() {
		int bottomMargin = footer.getBottomMargin();
		if (bottomMargin > 0) {
			scrollTarget = 1; // scroll to footer
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin,
                    400);
			invalidate();
		}
	}

	final void startLoadMore() {
		// A pull or tap while a page is still loading asks for nothing more.
		if (loadingMore) {
			return;
		}
		// loadingMore and the footer's loading state both stay set until stopLoadMore.
		loadingMore = true;
		footer.setState(XListViewFooter.STATE_LOADING);
		if (xListener != null) {
			callbackRunning = true;
			xListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The first event after a release may not be ACTION_DOWN, so the position is seeded here
		// to keep deltaY from being measured against -1.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();

                // The header grows only while the first row is visible and the header is either
                // already open or the finger moves down. Dividing by 1.8 means a 90-pixel drag
                // opens it by 50.
                if (getFirstVisiblePosition() == 0
                        && (header.getVisibleHeight() > 0
						|| deltaY > 0)) {
                    updateHeaderHeight(deltaY / 1.8F);
                } else if (getLastVisiblePosition() == totalItemCount - 1
                        && (footer.getBottomMargin() > 0 || deltaY < 0)) {
                    // Upward moves give a negative deltaY, so negating it grows the footer margin.
                    updateFooterHeight(-deltaY / 1.8F);
                }
                break;
            // This covers UP, CANCEL and any other action. On release a refresh starts past
            // refreshHeight, unless one is still running, and then both ends spring back.
            default:
                Logger.debug("XListView", "getLastVisiblePosition():" + getLastVisiblePosition());
                Logger.debug("XListView", "mTotalItemCount:" + totalItemCount);
                lastY = -1;
                // With a short list, the first and last rows can both be visible, and then the
                // header and the footer are both checked.
                if (getFirstVisiblePosition() == 0) {
                    Logger.debug("XListView", "getFirstVisiblePosition():" + getFirstVisiblePosition());
                    if (pullRefreshEnabled && !refreshing
                            && header.getVisibleHeight() > refreshHeight) {
                        refreshing = true;
                        header.setState(XListViewHeader.STATE_REFRESHING);
                        if (xListener != null) {
                            callbackRunning = true;
                            xListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                    if (getLastVisiblePosition() == totalItemCount - 1) {
                        if (pullLoadEnabled
                                && footer.getBottomMargin() > 50) {
                            startLoadMore();
                        }
                        resetFooterHeight();
                    }
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    Logger.debug("XListView", "mEnablePullLoad:" + pullLoadEnabled);
                    Logger.debug("XListView", " mFooterView.getBottomMargin():" + footer.getBottomMargin());
                    // A footer margin above 50 pixels at release starts loading; smaller pulls
                    // just spring back.
                    if (pullLoadEnabled && footer.getBottomMargin() > 50) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset returns true while the animation runs, and postInvalidate requests
		// the next frame so this runs again until it ends.
		if (scroller.computeScrollOffset()) {
			if (scrollTarget == 0) {
				header.setVisibleHeight(scroller.getCurrY());
			} else {
				footer.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			updateScrollListener();
		}
		super.computeScroll();
	}

	public void setOnScrollListener(OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	private void updateHeaderHeight(float delta) {
		header.setVisibleHeight((int) delta
				+ header.getVisibleHeight());
		if (pullRefreshEnabled && !refreshing) {
			if (header.getVisibleHeight() > refreshHeight) {
				header.setState(XListViewHeader.STATE_READY);
			} else {
				header.setState(XListViewHeader.STATE_NORMAL);
			}
		}
		// Keeps the list pinned at its first row while the header grows.
		setSelection(0);
		updateScrollListener();
	}

	private void updateFooterHeight(float delta) {
		// setBottomMargin ignores negative values, so a margin of 10 with a delta of -30 stays at
		// 10 instead of going to 0.
		int height = footer.getBottomMargin() + (int) delta;
		if (pullLoadEnabled && !loadingMore) {
			if (height > 50) {
				footer.setState(XListViewFooter.STATE_READY);
			} else {
				footer.setState(XListViewFooter.STATE_NORMAL);
			}
		}
		footer.setBottomMargin(height);
	}

	public void setXListViewListener(OnXListViewListener l) {
		xListener = l;
	}

	/**
	 * Each onRefresh must be matched by stopRefresh, and each onLoadMore by stopLoadMore, or the
	 * list will not ask again.
	 */
	public static interface OnXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

    public static interface XListViewScrollListener extends OnScrollListener {

    }

	/**
	 * Opens the header to 120 pixels and marks a refresh as running without calling onRefresh, so
	 * the caller starts the work itself. Pull refresh stays off until finishRefreshing.
	 */
	public final void startRefreshing() {
		scrollTarget = 0; // scroll to header
		scroller.startScroll(0, 0, 0, 120, 400);
        header.setState(XListViewHeader.STATE_REFRESHING);
		updateScrollListener();
		setSelection(0);
		invalidate();
        pullRefreshEnabled = false;
        refreshing = true;
	}

	public final void finishRefreshing() {
		// Heights below 0 are clamped to 0 by setVisibleHeight, so every frame of this scroll
		// from 0 sets height 0.
		scroller.startScroll(0, 0, 0, -120, 400);
		header.setState(XListViewHeader.STATE_NORMAL);
		updateScrollListener();
		setSelection(0);
		invalidate();
        pullRefreshEnabled = true;
        refreshing = false;
	}

}

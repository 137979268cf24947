package com.talsavik.distribution.courier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.widget.xlistview.XListView;

/** J11 and J12: the favourite terminals, and removing one. */
public class FavoritesFragmentTest extends AppTestCase {

	/** The user's home, then 收藏夹, with its first page loaded. */
	static FavoritesFragment openFavourites(String phone, String password, String userType) throws Exception {
		MainCourierActivity home = signIn(phone, password, userType);
		click(home, R.id.ll_favorites);
		AttachTitleActivity host = start(waitForNextActivity(home));
		FavoritesFragment favourites = (FavoritesFragment) host.getSupportFragmentManager().findFragmentById(R.id.rl_usercenter);
		waitUntil(() -> favourites.totalPages > 0 || favourites.emptyLayout.getVisibility() == View.VISIBLE);
		return favourites;
	}

	/** The names the list's rows show. */
	static String names(FavoritesFragment favourites) {
		StringBuilder names = new StringBuilder();
		ListAdapter rows = favourites.listView.getAdapter();
		for (int i = 1; rows != null && i < rows.getCount() - 1; i++) {
			View row = rows.getView(i, null, favourites.listView);
			names.append(names.length() == 0 ? "" : " ").append(text(row, R.id.tv_terminal_name));
		}
		return names.toString();
	}

	/** Drags the list down by 300 px from the top and lets go, as the widget sees it. */
	private static void pull(XListView list) {
		long t = SystemClock.uptimeMillis();
		float y = 10;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(t, t, action, 50, y, 0);
			list.onTouchEvent(event);
			event.recycle();
			y += 150;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a frame lays the header out
		}
	}

	private static boolean loadMore(FavoritesFragment favourites) {
		ListAdapter rows = favourites.listView.getAdapter();
		return rows.getView(rows.getCount() - 1, null, favourites.listView).performClick();
	}

	@Test
	public void listsTheKeptTerminalsWithPictures() throws Exception {
		FavoritesFragment favourites = openFavourites(COURIER, COURIER_PWD, "3");
		assertEquals("收藏夹", text(favourites.getActivity(), R.id.tv_title));
		waitUntil(() -> "国贸站 望京SOHO站".equals(names(favourites)));
		View row = favourites.listView.getAdapter().getView(1, null, favourites.listView);
		assertEquals("3 2 1 0", text(row, R.id.tv_numS) + " " + text(row, R.id.tv_numM) + " " + text(row, R.id.tv_numL) + " " + text(row, R.id.tv_numXL));
		// the picture the server serves replaces the default one
		ImageView picture = (ImageView) row.findViewById(R.id.iv_terminalPic);
		waitUntil(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 16);
		// pull to refresh loads page 1 again in place of the rows
		Dialog firstLoad = ShadowDialog.getLatestDialog();
		pull(favourites.listView);
		Dialog refresh = ShadowDialog.getLatestDialog();
		assertNotSame(firstLoad, refresh);
		waitUntil(() -> !refresh.isShowing());
		assertEquals("国贸站 望京SOHO站", names(favourites));
	}

	/** Long-presses the row and answers the dialog with the button. */
	private static void longPress(FavoritesFragment favourites, int position, int button) {
		favourites.listView.getOnItemLongClickListener().onItemLongClick(favourites.listView, null, position, 0);
		assertEquals("确定删除此收藏商品吗？", favourites.deleteDialog.tv_hint_content.getText().toString());
		click(favourites.deleteDialog.getWindow().getDecorView(), button);
		assertNull(favourites.deleteDialog);
	}

	@Test
	public void longPressRemovesAFavourite() throws Exception {
		FavoritesFragment favourites = openFavourites(COURIER, COURIER_PWD, "3");
		waitUntil(() -> "国贸站 望京SOHO站".equals(names(favourites)));
		longPress(favourites, 1, R.id.tv_cancel);
		longPress(favourites, 1, R.id.tv_ok);
		waitUntil(() -> "望京SOHO站".equals(names(favourites)));
		longPress(favourites, 1, R.id.tv_ok);
		waitUntil(() -> favourites.emptyLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, favourites.hasLayout.getVisibility());
		// gone on the server too
		FavoritesFragment reopened = openFavourites(COURIER, COURIER_PWD, "3");
		assertEquals(View.VISIBLE, reopened.emptyLayout.getVisibility());
	}

	@Test
	public void loadMoreStopsAtTheLastPage() throws Exception {
		// one page: asking for more only says there is no more
		FavoritesFragment favourites = openFavourites(COURIER, COURIER_PWD, "3");
		waitUntil(() -> "国贸站 望京SOHO站".equals(names(favourites)));
		Dialog firstLoad = ShadowDialog.getLatestDialog();
		assertTrue(loadMore(favourites));
		waitForToast("对不起，没有数据了");
		assertEquals(firstLoad, ShadowDialog.getLatestDialog());
		assertEquals("国贸站 望京SOHO站", names(favourites));
		// none kept: the empty view in place of the list
		FavoritesFragment none = openFavourites("13800000000", "newuser123", "0");
		assertEquals(View.GONE, none.hasLayout.getVisibility());
		assertEquals(View.VISIBLE, none.emptyLayout.getVisibility());
	}
}

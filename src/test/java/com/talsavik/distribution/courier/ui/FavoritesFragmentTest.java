package com.talsavik.distribution.courier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;

import stubserver.StubServer;

/** The favourite terminals, and removing one. */
public class FavoritesFragmentTest extends AppTestCase {

	/** The courier's home, then 收藏夹, with its first page loaded. */
	static FavoritesFragment openFavourites() throws Exception {
		FavoritesFragment favourites = top(open(COURIER, COURIER_PWD, "3", R.id.ll_favorites), FavoritesFragment.class);
		waitUntil(() -> favourites.totalPages > 0 || favourites.emptyLayout.getVisibility() == View.VISIBLE);
		return favourites;
	}

	/** The names the list's rows show. */
	static String names(FavoritesFragment favourites) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < rows(favourites.listView); i++) {
			names.append(i == 0 ? "" : " ").append(text(row(favourites.listView, i), R.id.tv_terminal_name));
		}
		return names.toString();
	}

	@Test
	public void listsTheKeptTerminalsWithPictures() throws Exception {
		FavoritesFragment favourites = openFavourites();
		assertEquals("收藏夹", text(favourites.getActivity(), R.id.tv_title));
		waitUntil(() -> "国贸站 望京SOHO站".equals(names(favourites)));
		View row = row(favourites.listView, 0);
		assertEquals("3 2 1 0", boxes(row));
		// the picture the server serves replaces the default one
		ImageView picture = (ImageView) row.findViewById(R.id.iv_terminalPic);
		waitUntil(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 16);
		// pull to refresh loads page 1 again in place of the rows, once while it loads
		Dialog firstLoad = ShadowDialog.getLatestDialog();
		Dialog refresh;
		synchronized (StubServer.class) {
			drag(favourites.listView, 10, 300);
			refresh = ShadowDialog.getLatestDialog();
			drag(favourites.listView, 10, 300);
			assertSame(refresh, ShadowDialog.getLatestDialog());
		}
		assertNotSame(firstLoad, refresh);
		waitUntil(() -> !refresh.isShowing());
		assertEquals("国贸站 望京SOHO站", names(favourites));
	}

	/** Long-presses the row and answers the dialog with the button. */
	private static void longPress(FavoritesFragment favourites, int position, int button) {
		// true: the press is used up, so its release opens no row beneath the dialog
		assertTrue(favourites.listView.getOnItemLongClickListener().onItemLongClick(favourites.listView, null, position, 0));
		assertEquals("确定删除此收藏商品吗？", favourites.deleteDialog.tv_hint_content.getText().toString());
		click(favourites.deleteDialog.getWindow().getDecorView(), button);
		assertNull(favourites.deleteDialog);
	}

	@Test
	public void longPressRemovesAFavourite() throws Exception {
		FavoritesFragment favourites = openFavourites();
		waitUntil(() -> "国贸站 望京SOHO站".equals(names(favourites)));
		longPress(favourites, 1, R.id.tv_cancel);
		longPress(favourites, 1, R.id.tv_ok);
		waitUntil(() -> "望京SOHO站".equals(names(favourites)));
		longPress(favourites, 1, R.id.tv_ok);
		waitUntil(() -> favourites.emptyLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, favourites.hasLayout.getVisibility());
		// gone on the server too
		FavoritesFragment reopened = openFavourites();
		assertEquals(View.VISIBLE, reopened.emptyLayout.getVisibility());
		assertEquals(View.GONE, reopened.hasLayout.getVisibility());
	}

	@Test
	public void loadMoreStopsAtTheLastPage() throws Exception {
		// one page: asking for more only says there is no more
		FavoritesFragment favourites = openFavourites();
		waitUntil(() -> "国贸站 望京SOHO站".equals(names(favourites)));
		Dialog firstLoad = ShadowDialog.getLatestDialog();
		assertTrue(footer(favourites.listView).performClick());
		waitForToast("对不起，没有数据了");
		assertEquals(firstLoad, ShadowDialog.getLatestDialog());
		assertEquals("国贸站 望京SOHO站", names(favourites));
	}
}

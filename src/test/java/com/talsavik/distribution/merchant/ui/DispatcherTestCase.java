package com.talsavik.distribution.merchant.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.time.Duration;

import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.widget.xlistview.XListView;

import stubserver.StubServer;

/** The dispatcher's screens as the user reaches them: the splash's auto-login, then a home menu row. */
abstract class DispatcherTestCase extends AppTestCase {

	MainDispathActivity home;

	/** Opens the screen behind a row of the dispatcher's home, signing in on first use. */
	AttachTitleActivity open(int menuRow) throws Exception {
		if (home == null) {
			home = signIn(DISPATCHER, DISPATCHER_PWD, "4");
		}
		click(home, menuRow);
		return start(waitForNextActivity(home));
	}

	/** The fragment on top of the host's stack, once it is of the given type. */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T top(AttachTitleActivity screen, Class<T> type) {
		waitUntil(() -> type.isInstance(screen.getSupportFragmentManager().findFragmentById(R.id.rl_usercenter)));
		return (T) screen.getSupportFragmentManager().findFragmentById(R.id.rl_usercenter);
	}

	static XListView list(Fragment fragment) {
		return (XListView) fragment.getView().findViewById(R.id.lv);
	}

	/** Rows shown, without the list's header and footer. */
	static int rows(ListView list) {
		return list.getAdapter() == null ? 0
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The view of row i as the adapter binds it (position = i + header). */
	static View row(ListView list, int i) {
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	static void clickRow(ListView list, int i) {
		int position = i + list.getHeaderViewsCount();
		list.performItemClick(row(list, i), position, list.getAdapter().getItemId(position));
	}

	/** Drags a finger over the view from y to y + distance, a frame per move, and lets go. */
	static void drag(View view, int y, int distance) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
		for (int i = 1; i <= 20; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, 20, y + distance * i / 20, 0));
			shadowOf(Looper.getMainLooper()).idle();
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1050, MotionEvent.ACTION_UP, 20, y + distance, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** An order on the stand-in server as "state assignee". */
	static String order(String id) throws Exception {
		Field db = StubServer.class.getDeclaredField("db");
		db.setAccessible(true);
		synchronized (StubServer.class) {
			for (Object o : ((JSONObject) db.get(null)).getJSONArray("orders")) {
				JSONObject order = (JSONObject) o;
				if (order.getString("orderID").equals(id)) {
					return order.getString("state") + " " + order.getString("assignee");
				}
			}
		}
		return null;
	}
}

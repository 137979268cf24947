package com.talsavik.distribution.merchant.ui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Field;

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

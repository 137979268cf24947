package com.talsavik.distribution.merchant.ui;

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
		return open(home, menuRow);
	}

	/** 所有订单 with its first page of ten open orders. */
	XListView openAllOrders() throws Exception {
		return list(open(R.id.ll_all_order), AllOrderFragment.class, 10);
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

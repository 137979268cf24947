/*
 * Shows a paged pull-to-refresh list of terminals fetched by untakeExpressList for the current
 * user code, and opens UnTakeDetailFragment for a tapped row. Each fetch goes through requestPage,
 * whose UnTakeExpressLoadCallback writes into the package-visible fields and calls refreshAdapter.
 * loadMode must be set before each request so that the callback stops the matching gesture.
 * Refresh resets pageIndex, and load-more advances it.
 */
package com.talsavik.distribution.courier.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.talsavik.distribution.R;
import com.talsavik.distribution.adapter.UnTakeAdapter;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.BaseFragment;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.domain.TerminalBean;
import com.talsavik.distribution.net.ApiRequests;
import com.talsavik.distribution.net.ServerRequest;
import com.talsavik.distribution.widget.xlistview.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class UnTakeExpressFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.OnXListViewListener {
	@ViewInject(R.id.lv)
	XListView listView;
	@ViewInject(R.id.ll_has)
	LinearLayout hasLayout;
	@ViewInject(R.id.ll_empty)
	LinearLayout emptyLayout;
	private AttachTitleActivity activity;
	private UnTakeAdapter adapter;
	/**
	 * Rows asked for per page, sent as the string "10".
	 */
	private int pageSize = 10;
	private  int pageIndex = 1;
	private final int refreshFlag = 1;
	private final int loadMoreFlag = 2;
	/**
	 * Copied from the reply's pages value by the callback; it stays 0 until a non-empty reply, so
	 * load-more before that stops at once.
	 */
	int totalPages;
	/**
	 * 1 means refresh and 2 means load-more; the callback reads it to end the matching list
	 * gesture.
	 */
	int loadMode = refreshFlag;
	/**
	 * The same list object is handed to the adapter, so the callback's clear and addAll change
	 * what is shown once the adapter is notified.
	 */
	ArrayList<TerminalBean> terminals = new ArrayList<TerminalBean>();

	@SuppressWarnings("deprecation")
	@Override
	public View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.untake_express, null);
		// 对fragment铺满屏幕做一些宽度的设置
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.width = width;
		view.setLayoutParams(params);
		// Injection runs on the inflated view so each @ViewInject field is found in this layout.
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initData(Bundle bundle) {
		// The cast throws ClassCastException unless the host is an AttachTitleActivity.
		activity = (AttachTitleActivity) getActivity();
		activity.setTitle("未取快件");
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		listView.startRefreshing();
		loadMode = refreshFlag;
		// The page index also goes to the callback. Page "1" makes the callback clear
		// old rows before appending.
		requestPage(pageIndex + "", pageSize + "");
	}

	private void requestPage(String pageIndex, String pageSize) {
		// The progress dialog opened here is closed by the callback on every reply, null or not.
		showProgressDialog();
		ServerRequest request = ApiRequests.getInstance().untakeExpressList(SoftApplication.getUserCode(), pageIndex, pageSize);
		getNetWorkData(request, new UnTakeExpressLoadCallback(this, pageIndex));
	}

	@Override
	protected final void onViewClick(View v) {
	}

	protected final void refreshAdapter() {
		// The adapter is created once; later calls rebind the same terminals list and notify
		// instead of setting a new adapter.
		if (adapter == null) {
			adapter = new UnTakeAdapter(getActivity());
			adapter.setItems(terminals);
			listView.setAdapter(adapter);
		} else {
			adapter.setItems(terminals);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		activity.setTitle("未取快件");
		super.onResume();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		activity.setTitle("未取快件");
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onRefresh() {
		loadMode = refreshFlag;
		pageIndex = 1;
		requestPage(pageIndex + "", pageSize + "");
	}

	@Override
	public void onLoadMore() {
		loadMode = loadMoreFlag;
		pageIndex++;
		// pageIndex grows before the check: with totalPages 3 and pageIndex 3 it becomes 4, no
		// request goes out and the footer is stopped.
		if (pageIndex <= totalPages) {
			requestPage(pageIndex + "", pageSize + "");
		} else {
			showToast("对不起，没有数据了");
			listView.stopLoadMore();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// position is lowered by one before indexing, so row position 1 reads terminals.get(0).
		bundle.putString("terminalId", terminals.get(position - 1).terminalId);
		bundle.putString("emptyBoxNum", terminals.get(position - 1).emptyBoxNum);
		bundle.putString("numL", terminals.get(position - 1).NumL);
		bundle.putString("numM", terminals.get(position - 1).NumM);
		bundle.putString("numS", terminals.get(position - 1).NumS);
		bundle.putString("numXL", terminals.get(position - 1).NumXL);
		bundle.putString("terminalName", terminals.get(position - 1).terminalName);
		activity.openFragment(UnTakeDetailFragment.class.getName(), true, bundle);
	}
}

/*
 * Shows, as a pull-to-refresh paged list with an empty-state layout, the orders requested by
 * allOrders with the user's code. initData wires the list, registers a receiver for the "refresh"
 * broadcast and requests page 1. onRefresh and onLoadMore set loadType and pageIndex before
 * requestPage, whose callback is built with the requested page index. pageIndex, maxPage,
 * loadType, orderList and the view fields are package-visible, so the callback and listener
 * classes here can read and change them, and refreshList redraws from orderList.
 */
package com.talsavik.distribution.merchant.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.talsavik.distribution.R;
import com.talsavik.distribution.adapter.AllOrderAdapter;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.BaseFragment;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.courier.ui.CheckMapFragment;
import com.talsavik.distribution.domain.OrderInfo;
import com.talsavik.distribution.domain.TerminalBean;
import com.talsavik.distribution.net.ApiRequests;
import com.talsavik.distribution.net.ServerRequest;
import com.talsavik.distribution.widget.xlistview.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class AllOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.OnXListViewListener {


    /**
     * Status value sent as the third argument of cancelOrder by changeDeliveryStatus.
     */
    public static final String DELIVERYBYME = "1";
    @ViewInject(R.id.lv)
	XListView listView;
	@ViewInject(R.id.ll_has)
	LinearLayout hasOrderLayout;
	@ViewInject(R.id.ll_empty)
	LinearLayout emptyLayout;
	AttachTitleActivity activity;
	/**
	 * Paging is 1-based with 10 orders per request; maxPage stays 0 until something sets it, and
	 * onLoadMore only requests a page while pageIndex does not exceed it.
	 */
	int pageSize = 10;
	int pageIndex = 1;
	int maxPage;

	/**
	 * Values of loadType recording whether the pending request came from a refresh (initData,
	 * onRefresh) or a load-more (onLoadMore).
	 */
	final int refreshType = 0x1;
	final int loadMoreType = 0x2;

	AllOrderAdapter adapter;

    int loadType = refreshType;
    ArrayList<OrderInfo> orderList = new ArrayList<>();

	/**
	 * Registered on the host activity in initData and unregistered in onDestroy, so the two calls
	 * must stay paired.
	 */
	private BroadcastReceiver refreshReceiver = new AllOrderRefreshReceiver(this);

	/**
	 * Copies the terminal's fields into a Bundle under lower-camel keys (NumL becomes numL) and
	 * opens CheckMapFragment with it through the host activity.
	 */
	void openCheckMap(TerminalBean bean) {
		Bundle bundle = new Bundle();
		bundle.putString("boxCoordinate", bean.boxCoordinate);
		bundle.putString("terminalId", bean.terminalId);
		bundle.putString("emptyBoxNum", bean.emptyBoxNum);
		bundle.putString("numL", bean.NumL);
		bundle.putString("numM", bean.NumM);
		bundle.putString("numS", bean.NumS);
		bundle.putString("numXL", bean.NumXL);
		bundle.putString("terminalName", bean.terminalName);
		activity.openFragment(CheckMapFragment.class.getName(), true, bundle);
	}

	// 刷新时从第一页开始
	static void resetPaging(AllOrderFragment fragment) {
		fragment.pageIndex = 1;
	}

	static void resetLoadState(AllOrderFragment fragment) {
		fragment.loadType = fragment.refreshType;
	}

	void requestTerminalInfo(String id) {
		ServerRequest request = ApiRequests.getInstance().terminalDetail(id, SoftApplication.getUserCode());
		showProgressDialog();
		getNetWorkData(request, new AllOrderTerminalCallback(this));
	}

	void changeDeliveryStatus(String orderId, int position) {
		showProgressDialog();
		getNetWorkData(ApiRequests.getInstance().cancelOrder(SoftApplication.getUserCode(), orderId, DELIVERYBYME),
				new AllOrderRemoveCallback(this, position));
	}

	/**
	 * The adapter is created on the first non-empty list and reused afterwards; an empty list only
	 * swaps in the empty layout and leaves the adapter as it was.
	 */
	final void refreshList() {
		if (orderList.size() > 0) {
			hasOrderLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			if (adapter == null) {
				adapter = new AllOrderAdapter(getActivity(), new AllOrderActionListener(this));
				adapter.setItems(orderList);
				listView.setAdapter(adapter);
			} else {
				adapter.setItems(orderList);
				adapter.notifyDataSetChanged();
			}
		} else {
			hasOrderLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View initView(LayoutInflater inflater) {

		// Inflated with no parent, so the view gets explicit layout params, its width pinned to
		// the display width.
		View view = inflater.inflate(R.layout.fragment_all_order, null);
		@SuppressWarnings("deprecation")
		int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		params.width = width;
		view.setLayoutParams(params);
		// The @ViewInject fields stay null until this call, so any later code that touches them
		// depends on it.
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initData(Bundle bundle) {
		// The host must be an AttachTitleActivity, or this cast throws ClassCastException.
		activity = (AttachTitleActivity) getActivity();
		activity.setTitle("所有订单");
		listView.setFooterDividersEnabled(false);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("refresh");
		activity.registerReceiver(refreshReceiver, filter);
		listView.startRefreshing();
		loadType = refreshType;
		requestPage(""+pageIndex,""+pageSize);
	}

	@Override
	public void onResume()
	{
		// The title belongs to the host activity, so it is set again whenever this fragment
		// returns.
		activity.setTitle("所有订单");
		super.onResume();
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{

		activity.setTitle("所有订单");
		super.onHiddenChanged(hidden);

	}

	final void requestPage(String pageIndex, String pageSize) {
		showProgressDialog();

		getNetWorkData(
				ApiRequests.getInstance().allOrders(SoftApplication.getUserCode(), pageIndex, pageSize),
                new AllOrderListCallback(this, pageIndex));
	}



    @Override
	protected final void onViewClick(View view) {

	}

	@Override
	public void onRefresh() {
		loadType = refreshType;
		pageIndex = 1;
		requestPage(""+pageIndex,""+pageSize);

	}

	@Override
	public void onDestroy() {
		activity.unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	@Override
	public void onLoadMore() {
		// Example: with maxPage 3 and pageIndex 3, pageIndex becomes 4, no request is sent, and
		// the toast shows while the footer stops loading.
		loadType = loadMoreType;
		pageIndex = pageIndex + 1;
		if(pageIndex<=maxPage)
			requestPage(""+pageIndex,""+pageSize);
		else
		{
			showToast("对不起，没有数据了");

			listView.stopLoadMore();
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Positions are shifted by one because the list's header row occupies position 0.
		OrderInfo orderInfo = orderList.get(position - 1);
		Bundle bundle = new Bundle();
		//把简单记录对象传递给详情界面

		bundle.putString("orderID", orderInfo.orderID);
		bundle.putString("Parent", "AllOrderFragment");
		activity.openFragment(OrderDetailFragment.class.getName(), true, bundle);

	}

    /**
     * Row actions an adapter can report: a status change with the row's position, and a tap on a
     * terminal address by terminal ID.
     */
    public interface OrderListener {
        public void onStatusChanged(String orderId, int position);

        public void onAddressClicked(String terminalId);
    }
}

/*
 * Shows one order's header and a paged list of its goods, loaded through OrderDetailCallback, with
 * actions that depend on which screen opened it. initData reads the order id and parent name, sets
 * up the footer and listeners, then starts the first load. Scrolling to the footer loads the next
 * page until curPage reaches totalPages. Delivery actions go through a confirm dialog or straight
 * to cancelOrder, and the phone number can be dialed from a one-item list dialog.
 */
package com.talsavik.distribution.merchant.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.adapter.GoodsAdapter;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.BaseFragment;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.domain.GoodsInfo;
import com.talsavik.distribution.net.ApiRequests;
import com.talsavik.distribution.widget.DialogHintTwoButton;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailFragment extends BaseFragment implements
		AbsListView.OnScrollListener {

	/**
	 * The status text the tv_allow_me button sends when it is not in scan mode.
	 */
	public static final String DELIVERYBYME = "1";
	private ArrayAdapter phoneAdapter;
	/**
	 * The index of the last visible row, footer included, updated on each scroll and compared with
	 * the adapter count when scrolling stops.
	 */
	private int lastVisiblePosition;
	private View loadMoreView;
	private LinearLayout loadingLayout;
	private TextView loadingText;
	private String orderId;
	/**
	 * Goods requested per page: with 10 per page, pages 1 to 3 give 30 rows, which equals
	 * fullPageSize.
	 */
	private int pageSize = 10;
	/**
	 * The page to request next; it starts at 1 and grows only in onScrollStateChanged.
	 */
	public int curPage = 1;
	private String parentFragment;
	private TextView rightTitleView;
	@ViewInject(R.id.tv_order_id)
	TextView orderIdView;
	@ViewInject(R.id.tv_order_time)
	TextView orderTimeView;
	@ViewInject(R.id.tv_order_address)
	TextView addressView;
	@ViewInject(R.id.tv_name)
	TextView nameView;
	@ViewInject(R.id.tv_telephone)
	TextView telephoneView;
	@ViewInject(R.id.tv_remarks)
	TextView remarksView;
	@ViewInject(R.id.tv_allow_me)
	private TextView allowMeView;
	@ViewInject(R.id.lv_products)
	private ListView productsListView;
	@ViewInject(R.id.ll_remarks)
	LinearLayout remarksLayout;
	@ViewInject(R.id.ll_whole)
	RelativeLayout wholeLayout;
	int totalPages;
	@ViewInject(R.id.tv_cancel_delivery)
	private TextView cancelDeliveryView;
	@ViewInject(R.id.tv_delivery_home)
	private TextView deliveryHomeView;
	@ViewInject(R.id.rl_bottom)
	private RelativeLayout bottomLayout;

	List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();

	private ListView phoneListView;
	private String[] phoneNumbers;
	/**
	 * The row count at which onScroll treats the list as complete. The footer adds one row, so 30
	 * goods plus the footer give 31.
	 */
	private int fullPageSize = 30;

	private GoodsAdapter goodsAdapter;
	AlertDialog phoneDialog;
	AttachTitleActivity activity;

	@Override
	public View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_order_detail, null);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lp.width = width;
		view.setLayoutParams(lp);
		// Injection must follow inflation so the @ViewInject fields point at views in this layout.
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// The arguments must hold "orderID". "Parent" picks the mode: any value other than
		// "MyOrderFragment", null included, gives the all-orders layout.
		orderId = getArguments().getString("orderID");
		parentFragment = getArguments().getString("Parent");
		activity = (AttachTitleActivity) getActivity();
		loadMoreView = getActivity().getLayoutInflater().inflate(
				R.layout.load_more, null);
		loadingLayout = (LinearLayout) loadMoreView.findViewById(R.id.ll_loading);
		loadingText = (TextView) loadMoreView.findViewById(R.id.tv_load);
		loadingText.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		rightTitleView = activity.getTitleRight();
		productsListView.setOnScrollListener(this);
		allowMeView.setOnClickListener(this);
		telephoneView.setOnClickListener(this);
		cancelDeliveryView.setOnClickListener(this);
		deliveryHomeView.setOnClickListener(this);
		if ("MyOrderFragment".equals(parentFragment)) {
			allowMeView.setText("扫码开柜");
			bottomLayout.setVisibility(View.VISIBLE);
		} else {
			allowMeView.setText("我来配送");
			bottomLayout.setVisibility(View.GONE);
		}
		// The first load runs last because its callback writes into the views and lists set up
		// above.
		loadOrderDetail();

	}

	@Override
	public void onResume() {
		activity.setTitle("订单详情");
		rightTitleView.setVisibility(View.GONE);
		super.onResume();

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		activity.setTitle("订单详情");
		rightTitleView.setVisibility(View.GONE);
		super.onHiddenChanged(hidden);
	}

	private void loadOrderDetail() {
		showProgressDialog();
		// Page and size are sent as decimal strings, and the reply goes to OrderDetailCallback.
		getNetWorkData(ApiRequests.getInstance().orderDetail(orderId,
				"" + curPage, "" + pageSize), new OrderDetailCallback(this));
	}

	/**
	 * 刷新列表
	 */
	protected final void refreshList() {
		// On the first call the adapter is created and the footer added before setAdapter. When
		// only one page exists, e.g. curPage 1 and totalPages 1, the footer is removed at once.
		if (goodsAdapter == null) {
			goodsAdapter = new GoodsAdapter(getActivity());
			goodsAdapter.setItems(goodsList);
			productsListView.addFooterView(loadMoreView);
			productsListView.setAdapter(goodsAdapter);

			if (curPage == totalPages) {
				productsListView.removeFooterView(loadMoreView);
			}

		} else {
			goodsAdapter.setItems(goodsList);
			goodsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.tv_delivery_home:
			showConfirmDialog(orderId, "是否确定送货上门", "3\t");
			break;
		case R.id.tv_cancel_delivery:
			showConfirmDialog(orderId, "是否确定取消配送", MyOrderFragment.DELIVERYCANCEL);
			break;
		case R.id.tv_telephone:
			phoneDialog = new AlertDialog.Builder(activity).create();
			if (!activity.isFinishing()) {
				phoneDialog.show();
			}
			Window window = phoneDialog.getWindow();
			window.setContentView(R.layout.dialog_choose_phone);
			phoneListView = (ListView) phoneDialog.getWindow().findViewById(
					R.id.lv);
			// The list holds a single entry, the number now shown in telephoneView;
			// PhoneCallItemClickListener dials it on tap.
			phoneNumbers = new String[1];
			phoneNumbers[0] = telephoneView.getText().toString();
			phoneAdapter = new ArrayAdapter<String>(activity,
					android.R.layout.simple_list_item_1, phoneNumbers);
			phoneListView.setAdapter(phoneAdapter);
			phoneListView.setOnItemClickListener(new PhoneCallItemClickListener(this));
			break;

		case R.id.tv_allow_me:
			// The button text decides the branch: "扫码开柜" opens the QR screen for this order;
			// otherwise the order is sent with DELIVERYBYME.
			if ("扫码开柜".equals(allowMeView.getText())) {
				Bundle bundle = new Bundle();
				bundle.putString("orderID", orderId);
				activity.openFragment(
						QRCodeOpenDoorFragment.class.getName(), true, bundle);
				break;
			}
			showProgressDialog();
			getNetWorkData(
					ApiRequests.getInstance().cancelOrder(
							SoftApplication.getUserCode(), orderId,
							DELIVERYBYME),
					new OrderDetailActionCallback(this));
			break;
		}
	}

	/**
	 * 配送订单弹窗
	 */
	DialogHintTwoButton confirmDialog;

	/**
	 * In the dialog's OK handler, cancelOrderAction "2" sends a cancel. Any other value sends
	 * "3".
	 */
	private void showConfirmDialog(String orderId, String message, String cancelOrderAction) {
		// Each call replaces confirmDialog with a new dialog, whose click listener dismisses it
		// and sets the field back to null.
		confirmDialog = new DialogHintTwoButton(activity,
				R.style.MyDialogNew, new OrderDetailDialogClickListener(this, cancelOrderAction, orderId), message);
		// The dialog is not cancelable, so only its two buttons can close it and clear the field.
		confirmDialog.setCancelable(false);
		confirmDialog.show();

	}

	/**
	 * 滚动监听，上拉加载
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
		// Exactly 31 items, 30 goods plus the footer, removes the footer and toasts that
		// everything is loaded.
		if (totalItemCount == fullPageSize + 1) {
			productsListView.removeFooterView(loadMoreView);
			showToast("数据全部加载完成，没有更多数据！");
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Paging starts when scrolling stops with the last visible index equal to the goods count,
		// which is the footer's index: 10 goods put the footer at index 10.
		if (scrollState == SCROLL_STATE_IDLE
				&& lastVisiblePosition == goodsAdapter.getCount()) {
			loadingLayout.setVisibility(View.VISIBLE);
			loadingText.setVisibility(View.GONE);
			// At the last page the footer is removed instead of requesting; otherwise curPage
			// advances before loadOrderDetail reads it.
			if (curPage == totalPages) {
				productsListView.removeFooterView(loadMoreView);
			} else {
				curPage++;
				loadOrderDetail();
			}

		}

	}

}

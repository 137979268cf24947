/*
 * Lists the orders fetched by myOrders for the current user, paged and pull-to-refreshable, with a
 * manage mode for acting on several orders at once. The host's title-bar right button toggles
 * between "管理" and "取消", switching the adapter's select mode and a bottom bar with select-all,
 * deliver-to-home and cancel-delivery. Those two actions join the checked order IDs with commas
 * and open a non-cancelable confirm dialog whose listener gets the status tag and IDs. Paging
 * state, loadType, orderList and the dialog are package-visible for the callback and listener
 * classes here.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.adapter.MyOrderAdapter;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.BaseFragment;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.courier.ui.CheckMapFragment;
import com.talsavik.distribution.domain.OrderInfo;
import com.talsavik.distribution.domain.TerminalBean;
import com.talsavik.distribution.net.ApiRequests;
import com.talsavik.distribution.net.ServerRequest;
import com.talsavik.distribution.widget.DialogHintTwoButton;
import com.talsavik.distribution.widget.xlistview.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class MyOrderFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, XListView.OnXListViewListener {


    /**
     * Status values handed to the confirm dialog's listener as its tag: DELIVERYCANCEL with the
     * cancel-delivery button, DELIVERYTOHOME with deliver-to-home.
     */
    public static final String DELIVERYCANCEL = "2";
    public static final String DELIVERYTOHOME = "3";
    /**
     * The dialog currently shown, replaced by each showConfirmDialog call and nulled by
     * clearDialog.
     */
    DialogHintTwoButton confirmDialog;
    @ViewInject(R.id.lv)
    XListView listView;
    @ViewInject(R.id.ll_has)
    RelativeLayout hasOrderLayout;
    @ViewInject(R.id.ll_empty)
    LinearLayout emptyLayout;
    /**
     * Holds the select-all and action buttons; shown when manage mode turns on, and refreshList
     * hides it when the list is empty.
     */
    @ViewInject(R.id.rl_bottom)
    private RelativeLayout bottomLayout;
    @ViewInject(R.id.cb_check)
    CheckBox checkAll;
    @ViewInject(R.id.tv_delivery_home)
    private TextView deliveryHomeButton;
    @ViewInject(R.id.tv_cancel_delivery)
    private TextView cancelDeliveryButton;
    AttachTitleActivity activity;
    int pageSize = 10;
    /**
     * 1-based page counter with 10 per page; maxPage stays 0 until set, which makes onLoadMore
     * show the no-data toast.
     */
    int pageIndex = 1;
    int maxPage;

    final int refreshType = 0x1;
    final int loadMoreType = 0x2;
    private MyOrderAdapter adapter;
    int loadType = refreshType;
    /**
     * The host activity's title-bar right view, borrowed in initData; onViewClick handles its
     * clicks under the tv_title_right case.
     */
    private TextView manageButton;
    ArrayList<OrderInfo> orderList = new ArrayList<>();

    private BroadcastReceiver refreshReceiver = new MyOrderRefreshReceiver(this);

    /**
     * Same bundle as the all-orders list: terminal fields under lower-camel keys, then
     * CheckMapFragment opens through the host activity.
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
    static void resetPaging(MyOrderFragment fragment) {
        fragment.pageIndex = 1;
    }

    static void resetLoadState(MyOrderFragment fragment) {
        fragment.loadType = fragment.refreshType;
    }

    // 对话框关闭后释放
    static void clearDialog(MyOrderFragment fragment) {
        fragment.confirmDialog = null;
    }

    void requestTerminalInfo(String id) {
        ServerRequest request = ApiRequests.getInstance().terminalDetail(id, SoftApplication.getUserCode());
        showProgressDialog();
        getNetWorkData(request, new MyOrderTerminalCallback(this));
    }

    /**
     * orderIds may hold several IDs joined by commas, as onViewClick builds them;
     * MyOrderDeliveryCallback handles the reply.
     */
    void changeDeliveryStatus(String orderIds, String status) {
        showProgressDialog();
        getNetWorkData(ApiRequests.getInstance().cancelOrder(SoftApplication.getUserCode(), orderIds, status),
                new MyOrderDeliveryCallback(this));
    }

    /**
     * Removing shifts later rows left, so index steps back to recheck the same slot. Example: [A✓,
     * B✓, C] removes A at 0, revisits 0 and removes B, then keeps C; refreshList then redraws,
     * switching to the empty layout if nothing is left.
     */
    void removeCheckedOrders() {
        for (int index = 0; index < orderList.size(); index++) {
            if (orderList.get(index).checkStatus) {
                orderList.remove(index);
                index--;
            }
        }
        refreshList();
    }

    @Override
    public View initView(LayoutInflater inflater) {

        // Inflated with no parent, so the width is set explicitly to the display width before the
        // @ViewInject fields are bound.
        View view = inflater.inflate(R.layout.fragment_my_order, null);
        @SuppressWarnings("deprecation")
        int width = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = width;
        view.setLayoutParams(params);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void initData(Bundle bundle) {
        activity = (AttachTitleActivity) getActivity();
        activity.setTitle("我的订单");
        // The title view is shared with the host, so its text, visibility and listener are claimed
        // here and again in onResume, onHiddenChanged and onPause.
        manageButton = activity.getTitleRight();
        manageButton.setText("管理");
        manageButton.setVisibility(View.VISIBLE);
        manageButton.setOnClickListener(this);
        checkAll.setOnClickListener(this);
        deliveryHomeButton.setOnClickListener(this);
        cancelDeliveryButton.setOnClickListener(this);
        listView.setFooterDividersEnabled(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        // Loads page 1 in refresh mode; the refresh receiver is registered on the activity below
        // and unregistered in onDestroy.
        listView.startRefreshing();
        loadType = refreshType;
        requestPage(""+pageIndex,""+pageSize);

        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh");
        activity.registerReceiver(refreshReceiver, filter);

    }

    @Override
    public void onResume() {
        activity.setTitle("我的订单");
        // The text is rebuilt from the adapter's select mode, and the button is shown again with
        // this fragment as its listener.
        updateManageButton();
        manageButton.setVisibility(View.VISIBLE);
        manageButton.setOnClickListener(this);
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        activity.setTitle("我的订单");
        updateManageButton();
        // Hidden under another screen, the shared title bar's button is not this fragment's.
        manageButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
        manageButton.setOnClickListener(this);
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onPause() {
        activity.setTitle("我的订单");
        updateManageButton();
        // While paused the button is hidden, though its text and listener are still set.
        manageButton.setVisibility(View.GONE);
        manageButton.setOnClickListener(this);
        super.onPause();
    }

    private void updateManageButton() {
        // With no adapter yet there is no select mode, so the text falls back to "管理".
        if (adapter==null||!adapter.isSelectMode()) {
            manageButton.setText("管理");

        } else {
            manageButton.setText("取消");
        }

    }

    @Override
    public void onDestroy() {
        activity.unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    final void requestPage(String pageIndex, String pageSize) {
        showProgressDialog();

        // The page index string is also handed to MyOrderListCallback with the request.
        getNetWorkData(
                ApiRequests.getInstance().myOrders(SoftApplication.getUserCode(), pageIndex, pageSize),
                new MyOrderListCallback(this, pageIndex));
    }

    final void refreshList() {
        if (orderList.size() > 0) {
            hasOrderLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new MyOrderAdapter(getActivity(), new MyOrderItemListener(this));
                adapter.setItems(orderList);
                // A fresh adapter starts outside select mode.
                adapter.setSelectMode(false);
                listView.setAdapter(adapter);
            } else {
                adapter.setItems(orderList);
                adapter.notifyDataSetChanged();
            }

        } else {
            hasOrderLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // With no orders the manage button and bottom bar are hidden too, leaving nothing to
            // select.
            manageButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);

        }
    }

    @Override
    protected final void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.cb_check:

                // The checkbox state after the click decides whether every loaded order is checked
                // or cleared. With no orders ever loaded there is no adapter and nothing to check.
                if (adapter == null)
                    break;
                if (checkAll.isChecked()) {

                    // Sets the flag on every loaded order, then hands the same list back to the
                    // adapter and redraws.
                    for (OrderInfo orderInfo : orderList) {
                        orderInfo.checkStatus = true;
                    }

                    adapter.setItems(orderList);
                    adapter.notifyDataSetChanged();


                } else {
                    for (OrderInfo orderInfo : orderList) {
                        orderInfo.checkStatus = false;
                    }

                    adapter.setItems(orderList);
                    adapter.notifyDataSetChanged();


                }

                break;

            case R.id.tv_delivery_home:
                // Joins checked IDs with commas and drops the trailing one. Example: A and C
                // checked gives "A,C," and then "A,C"; nothing checked leaves the buffer empty and
                // only a toast shows.
                StringBuffer buffer = new StringBuffer();
                for (OrderInfo orderInfo : orderList) {
                    if (orderInfo.checkStatus) {
                        buffer.append(orderInfo.orderID).append(",");
                    }
                }

                if (buffer.length() > 0) {
                    if (buffer.length() > 0) {
                        buffer.delete(buffer.length() - 1, buffer.length());
                    }
                    showConfirmDialog(buffer.toString(), "是否确定送货上门", DELIVERYTOHOME);

                }else
                    showToast("请选择订单");
                break;

            case R.id.tv_cancel_delivery:
                // Same join as deliver-to-home, but the dialog carries DELIVERYCANCEL.
                StringBuffer cancelBuffer = new StringBuffer();
                for (OrderInfo orderInfo : orderList) {
                    if (orderInfo.checkStatus) {
                        cancelBuffer.append(orderInfo.orderID).append(",");
                    }
                }

                if (cancelBuffer.length() > 0) {
                    if (cancelBuffer.length() > 0) {
                        cancelBuffer.delete(cancelBuffer.length() - 1, cancelBuffer.length());
                    }
                    showConfirmDialog(cancelBuffer.toString(), "是否确定取消配送", DELIVERYCANCEL);

                }else
                    showToast("请选择订单");
                break;

            case R.id.tv_title_right:
            // The current label is the mode flag: "管理" means manage mode is off, so this click
            // turns it on and shows the bottom bar; any other label turns it off.
            if ("管理".equals(manageButton.getText())) {
                manageButton.setText("取消");
                bottomLayout.setVisibility(View.VISIBLE);
                // The bottom bar changes even when no adapter exists yet; only the adapter's
                // select mode needs one.
                if(adapter!=null)
                {
                    adapter.setSelectMode(true);
                    adapter.notifyDataSetChanged();
                }



            } else {
                manageButton.setText("管理");
                bottomLayout.setVisibility(View.GONE);
                if(adapter!=null)
                {
                    adapter.setSelectMode(false);
                    adapter.notifyDataSetChanged();
                }


            }


            break;
            default:
                break;
        }

    }


    /**
     * Not cancelable, so the back key cannot dismiss it; the listener gets this fragment, the
     * status tag and the comma-joined IDs.
     */
    private void showConfirmDialog(String orderId,String message,String tag)
    {
        confirmDialog = new DialogHintTwoButton(activity, R.style.MyDialogNew,
                new MyOrderDialogClickListener( MyOrderFragment.this,tag,orderId),
                message);
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }
    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1.
        loadType = refreshType;
        pageIndex = 1;
        requestPage(""+pageIndex,""+pageSize);

    }

    @Override
    public void onLoadMore() {
        // Example: with maxPage 2 and pageIndex 2, pageIndex becomes 3, nothing is requested, a
        // toast shows and the footer stops loading.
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
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Offset by one because the list's header row occupies position 0.
        OrderInfo orderInfo = orderList.get(position - 1);
        Bundle bundle = new Bundle();
        //把简单记录对象传递给详情界面

        bundle.putString("orderID", orderInfo.orderID);
        bundle.putString("Parent", "MyOrderFragment");
        activity.openFragment(OrderDetailFragment.class.getName(), true, bundle);
    }

    /**
     * Row events the adapter can report: onScanOpenClicked and onAddressClicked carry an ID,
     * onCheckChanged carries none.
     */
    public interface OrderActionListener {
        public void onScanOpenClicked(String orderId);

        public void onAddressClicked(String terminalId);

        public void onCheckChanged();
    }
}

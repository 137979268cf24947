/*
 * Shows the courier's saved terminals as a paged pull-to-refresh list, ten rows per page. initData
 * starts loading page 1, and every later page is fetched through requestPage, whose reply goes to
 * FavoritesLoadCallback together with the requested page number. The shared fields terminals,
 * pageIndex, totalPages and loadMode hold the paging state between the list listeners and the
 * callbacks. Tapping a row opens CheckMapFragment with that terminal's details. A long press asks
 * whether to delete the row. A "refresh" broadcast is received from initData until onDestroy.
 */
package com.talsavik.distribution.courier.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.talsavik.distribution.R;
import com.talsavik.distribution.adapter.FavoriteAdapter;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.BaseFragment;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.domain.TerminalBean;
import com.talsavik.distribution.net.ApiRequests;
import com.talsavik.distribution.net.ServerRequest;
import com.talsavik.distribution.widget.DialogHintTwoButton;
import com.talsavik.distribution.widget.xlistview.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 收藏夹
 *
 */
public class FavoritesFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, XListView.OnXListViewListener {

    /**
     * Filled by ViewUtils.inject in initView, so these views stay null until then.
     */
    @ViewInject(R.id.lv)
    XListView listView;
    @ViewInject(R.id.ll_has)
    LinearLayout hasLayout;
    @ViewInject(R.id.ll_empty)
    LinearLayout emptyLayout;

    private AttachTitleActivity activity;
    /**
     * Zero until a loaded page sets it, and onLoadMore compares the next page index against it.
     */
    int totalPages;
    FavoriteAdapter adapter;
    DialogHintTwoButton deleteDialog;
    int pageSize = 10;
    int pageIndex = 1;
    private final int MODE_REFRESH = 1;
    private final int MODE_LOAD_MORE = 2;
    int loadMode = MODE_REFRESH;
    /**
     * The same list object is handed to the adapter on every refresh, so clearing or appending to
     * it changes what the list shows once the adapter is notified.
     */
    ArrayList<TerminalBean> terminals = new ArrayList<TerminalBean>();
    private BroadcastReceiver refreshReceiver = new FavoritesReceiver(this);
    /**
     * Blocks a second tap from opening another map screen. It is turned back on only in onResume
     * and onHiddenChanged.
     */
    private boolean clickEnabled = true;

    @Override
    public View initView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.courier_favorites, null);

        // Forces the root view to the display's pixel width in place of MATCH_PARENT.
        int width = ((WindowManager) context.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = width;
        rootView.setLayoutParams(params);

        ViewUtils.inject(this, rootView);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        activity = (AttachTitleActivity) getActivity();
        activity.setTitle("收藏夹");
        listView.setOnItemLongClickListener(this);
        listView.setFooterDividersEnabled(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        // Shows the refresh header before the first request, so page 1 loads as a refresh.
        listView.startRefreshing();
        loadMode = MODE_REFRESH;
        requestPage(pageIndex + "", pageSize + "");
        listView.setOnItemClickListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh");
        // Registered on the activity and undone in onDestroy, so each pair of calls must stay
        // balanced.
        activity.registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * The page number is passed to the callback as a string, so the reply can be matched to the
     * page that was asked for.
     */
    final void requestPage(String pn, String ps) {
        showProgressDialog();
        ServerRequest favoritesRequest = ApiRequests.getInstance().courierFavorites(
                SoftApplication.getUserCode(), pn, ps);
        getNetWorkData(favoritesRequest, new FavoritesLoadCallback(this, pn));
    }

    void onDialogDismissed() {
        deleteDialog = null;
    }

    void clearTerminals() {
        terminals.clear();
    }

    /**
     * Puts the paging state back to page 1 without sending a request, unlike onRefresh.
     */
    void resetToFirstPage() {
        loadMode = MODE_REFRESH;
        pageIndex = 1;
    }

    /**
     * The first call creates the adapter and attaches it to the list. Each later call gives the
     * same adapter the current list and notifies it.
     */
    protected final void refreshAdapter() {
        if (adapter == null) {
            adapter = new FavoriteAdapter(getActivity());
            adapter.setItems(terminals);
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(terminals);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onViewClick(View v) {
    }

    @Override
    public void onRefresh() {
        loadMode = MODE_REFRESH;
        pageIndex = 1;
        requestPage(pageIndex + "", pageSize + "");
    }

    @Override
    public void onLoadMore() {
        loadMode = MODE_LOAD_MORE;
        // pageIndex goes up before the check. For example, with totalPages 3 and pageIndex 3 it
        // becomes 4, which is past the last page, so no request is sent.
        pageIndex++;
        if (pageIndex > totalPages) {
            showToast("对不起，没有数据了");
            listView.stopLoadMore();
        } else {
            requestPage(pageIndex + "", pageSize + "");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        activity.setTitle("收藏夹");
        clickEnabled = true;
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        activity.setTitle("收藏夹");
        clickEnabled = true;
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (clickEnabled) {
            // Cleared before opening the map, so taps that arrive before the user comes back are
            // ignored.
            clickEnabled = false;

            // The list position is one ahead of the terminals index, so position 3 reads
            // terminals.get(2).
            TerminalBean currentTerminal = terminals.get(position - 1);
            Bundle bundle = new Bundle();
            bundle.putString("boxCoordinate", currentTerminal.boxCoordinate);
            bundle.putString("terminalId", currentTerminal.terminalId);
            bundle.putString("emptyBoxNum", currentTerminal.emptyBoxNum);
            bundle.putString("numL", currentTerminal.NumL);
            bundle.putString("numM", currentTerminal.NumM);
            bundle.putString("numS", currentTerminal.NumS);
            bundle.putString("numXL", currentTerminal.NumXL);
            bundle.putString("terminalName", currentTerminal.terminalName);
            activity.openFragment(CheckMapFragment.class.getName(), true, bundle);
        }
    }

    @Override
    public void onDestroy() {
        activity.unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The delete listener gets the same shifted index as onItemClick. The dialog cannot be
        // dismissed with Back.
        deleteDialog = new DialogHintTwoButton(activity, R.style.MyDialogNew, new FavoritesDeleteClickListener(this,
                position - 1), "确定删除此收藏商品吗？");
        deleteDialog.setCancelable(false);
        deleteDialog.show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}

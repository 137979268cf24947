/*
 * Lists the uncollected express items in one terminal as a paged pull-to-refresh list of ten rows
 * per page. The terminal comes from the "terminalId" argument, and each page reply goes to
 * UnTakeDetailLoadCallback along with its page number. The adapter gets an
 * UnTakeDetailCallbackForwarder, which lets an item act through operateExpress. operateExpress
 * sends the message request and hands the reply to SendResultCallback. expresses, pageIndex,
 * totalPages and loadMode carry the paging state between the list listeners and the callbacks.
 */
package com.talsavik.distribution.courier.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.adapter.UnTakeDetailAdapter;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.BaseFragment;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.domain.ExpressBean;
import com.talsavik.distribution.net.ApiRequests;
import com.talsavik.distribution.net.ServerRequest;
import com.talsavik.distribution.widget.xlistview.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 查询终端内尚未领取的快件
 *
 */
public class UnTakeDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.OnXListViewListener {

    private int pageSize = 10;
    private int pageIndex = 1;

    private String terminalId;
    @ViewInject(R.id.lv)
    XListView listView;

    private AttachTitleActivity activity;
    private UnTakeDetailAdapter adapter;
    /**
     * Zero until a page reply sets it. Both onRefresh and onLoadMore read it.
     */
    int totalPages;
    private final int MODE_REFRESH = 1;
    private final int MODE_LOAD_MORE = 2;
    int loadMode = MODE_REFRESH;
    /**
     * The same list object is passed to the adapter each time, so changes show once the adapter is
     * notified.
     */
    ArrayList<ExpressBean> expresses = new ArrayList<ExpressBean>();

    @Override
    public View initView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.untake_express_detail, null);

        int width = ((WindowManager) context.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = width;
        root.setLayoutParams(params);

        ViewUtils.inject(this, root);
        return root;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        activity = (AttachTitleActivity) getActivity();
        activity.setTitle("未取快件");
        Bundle bundle = getArguments();
        // The fragment must be opened with a Bundle holding "terminalId", because getArguments is
        // read without a null check.
        terminalId = bundle.getString("terminalId");
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.startRefreshing();
        loadMode = MODE_REFRESH;
        requestPage(pageIndex + "", pageSize + "");
    }

    @Override
    protected final void onViewClick(View v) {
    }

    private void requestPage(String pn, String ps) {
        showProgressDialog();
        ServerRequest untakeDetailRequest = ApiRequests.getInstance().untakeExpressDetail(SoftApplication.getUserCode(), pn, ps,
                terminalId);
        // Every page request is scoped to the terminalId read in initData.
        getNetWorkData(untakeDetailRequest, new UnTakeDetailLoadCallback(this, pn));
    }

    // Sends the request for a single express chosen in the adapter
    void operateExpress(String expressOrderId) {
        showProgressDialog();
        getNetWorkData(ApiRequests.getInstance().sendMessage(expressOrderId), new SendResultCallback(this));
    }

    protected final void refreshAdapter() {
        if (adapter == null) {
            adapter = new UnTakeDetailAdapter(getActivity());
            adapter.setItems(expresses);
            // The forwarder is attached only when the adapter is created. Later refreshes reuse
            // it.
            adapter.setCallback(new UnTakeDetailCallbackForwarder(this));
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(expresses);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        // onResume and onHiddenChanged show "未取详情", replacing the title set in initData.
        activity.setTitle("未取详情");
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        activity.setTitle("未取详情");
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onRefresh() {
        loadMode = MODE_REFRESH;
        pageIndex = 1;
        // totalPages stays 0 until a page with rows arrives; page 1 is still asked for then, so a
        // refresh after an empty or failed first load tries again.
        if (totalPages == 0 || pageIndex <= totalPages) {
            requestPage(pageIndex + "", pageSize + "");
        }
    }

    @Override
    public void onLoadMore() {
        loadMode = MODE_LOAD_MORE;
        // The index goes up before the check. For example, with totalPages 2 and pageIndex 2 it
        // becomes 3, so no request is sent and the footer stops.
        pageIndex++;
        if (pageIndex > totalPages) {
            showToast("对不起，没有数据了");
            listView.stopLoadMore();
        } else {
            requestPage(pageIndex + "", pageSize + "");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openFragment(UnTakeDetailFragment.class.getName(), true, null);
    }

    /**
     * Hands the adapter's chosen order id back to its owner.
     */
    public interface ExpressCallback {
        void onResult(String expressOrderId);
    }
}

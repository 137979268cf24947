/*
 * Fills OrderDetailFragment's header views from one order-detail reply and appends that reply's
 * goods page to goodsList before refreshList redraws. A null reply or an error code is toasted and
 * leaves the screen unchanged.
 */
package com.talsavik.distribution.merchant.ui;

import android.view.View;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.OrderDetailResponse;
import com.talsavik.distribution.util.StringUtil;

final class OrderDetailCallback implements HttpRequestTask.Callback {
    final OrderDetailFragment fragment;

    OrderDetailCallback( OrderDetailFragment odf ) {
        fragment = odf;
    }

    @Override
    public final void onResult( Object obj ) {
        OrderDetailResponse response = (OrderDetailResponse) obj;
        fragment.dismissProgressDialog();
        if ( response == null ) {
        	fragment.showToast( "服务器连接错误!" );
            return;
        }
        if ( response.code == Constants.ERROR_CODE_OK ) {
        	// The whole layout becomes visible only on a successful reply.
        	fragment.wholeLayout.setVisibility(View.VISIBLE);
        	fragment.orderIdView.setText( response.orderID );
        	fragment.orderTimeView.setText( response.orderTime );
        	fragment.addressView.setText( response.terminalName);
        	fragment.nameView.setText( response.receiverName );
        	fragment.telephoneView.setText( response.receiverPhone );
        	// The remarks row is hidden when the remark is empty and otherwise shows its text.
        	if ( StringUtil.isEmpty( response.remark ) ) {
        		fragment.remarksLayout.setVisibility(View.GONE);
        	}else {
        		fragment.remarksLayout.setVisibility(View.VISIBLE);
        		fragment.remarksView.setText(response.remark);
			}
        	// totalPages is rewritten on every page; the fragment stops paging once curPage
        	// reaches it.
        	fragment.totalPages = Integer.parseInt(response.pages);
        	// Goods are only appended here, so each later page of the same order extends the list.
        	fragment.goodsList.addAll(response.orderList);
        	fragment.refreshList();
        } else {
            fragment.showToast( response.msg );
        }
    }
}

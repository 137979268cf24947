/*
 * Applies one reply from the all-orders list request to AllOrderFragment. It ends whichever pull
 * indicator loadType names and reports a null reply or an error code by toast. Otherwise it stores
 * the page count, fills orderList, sets whether pulling for more stays enabled, and redraws
 * through refreshList.
 */
package com.talsavik.distribution.merchant.ui;

import android.view.View;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.AllOrderResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handles one order-list page for AllOrderFragment. A pageIndex of "1" means the results
 * replace the list instead of being appended.
 */
final class AllOrderListCallback implements HttpRequestTask.Callback {
    final AllOrderFragment fragment;
    /**
     * The page number as sent in the request, kept as text. Only the exact string "1" clears the
     * list.
     */
    final String pageIndex;

    AllOrderListCallback( AllOrderFragment af, String pageIndex ) {
        fragment = af;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onResult( Object obj ) {
        AllOrderResponse response = (AllOrderResponse) obj;
        // Stops the refresh indicator or the load-more indicator before any
        // early return, so neither keeps spinning after an error.
        if ( fragment.loadType == fragment.refreshType ) {
            fragment.listView.stopRefresh();
            fragment.listView.finishRefreshing();
            fragment.listView.setRefreshTime( new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ).format( new Date() ) );
        }
        if ( fragment.loadType == fragment.loadMoreType )
            fragment.listView.stopLoadMore();
        fragment.dismissProgressDialog();
        if ( response == null ) {
            fragment.showToast( "服务器连接错误!" );
            return;
        }
        if ( response.code == Constants.ERROR_CODE_OK ) {
            // A null list leaves orderList untouched. The empty layout replaces the order layout
            // only if nothing was loaded before, so earlier rows stay visible.
            if ( response.allOrderList == null || response.allOrderList.size() < 0 ) {
                if ( fragment.orderList.size() == 0 ) {
                    fragment.emptyLayout.setVisibility( View.VISIBLE );
                    fragment.hasOrderLayout.setVisibility( View.GONE );
                }
                return;
            }
            // A pages value that is not a decimal integer makes parseInt throw
            // NumberFormatException here, before the list is touched.
            fragment.maxPage = Integer.parseInt(response.pages);
            if ( "1".equals( pageIndex ) )
                fragment.orderList.clear();
            // Load-more is turned off when the server reports a single page, e.g. pages "1". Any
            // other value turns it on, including "0".
            if ( "1".equals( response.pages ) )
                fragment.listView.setPullLoadEnable( false );
            else
                fragment.listView.setPullLoadEnable( true );
            // The append comes after the optional clear, so page 1 replaces the list and later
            // pages extend it.
            fragment.orderList.addAll( response.allOrderList );
            fragment.refreshList();
        } else {
            fragment.showToast( response.msg );
        }
    }
}

/*
 * Handles the reply to a delivery-status change for one AllOrderFragment row. On success it shows
 * a confirmation toast, drops that row from orderList and redraws; otherwise it toasts the
 * connection error or the server message.
 */
package com.talsavik.distribution.merchant.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.SubBaseResponse;

final class AllOrderRemoveCallback implements HttpRequestTask.Callback {
    final AllOrderFragment fragment;
    /**
     * The row index removed from orderList on success.
     */
    final int position;

    AllOrderRemoveCallback( AllOrderFragment af, int p ) {
        fragment = af;
        position = p;
    }

    @Override
    public final void onResult( Object obj ) {
        SubBaseResponse response = (SubBaseResponse) obj;
        fragment.dismissProgressDialog();
        if ( response == null ) {
            fragment.showToast( "服务器连接错误" );
            return;
        }
        if ( response.code == Constants.ERROR_CODE_OK ) {
            fragment.showToast( "配送成功" );
            // Removal is skipped when the list is already empty.
            if ( fragment.orderList.size() > 0 )
                fragment.orderList.remove( position );
            fragment.refreshList();
        } else {
            fragment.showToast( response.msg );
        }
    }
}

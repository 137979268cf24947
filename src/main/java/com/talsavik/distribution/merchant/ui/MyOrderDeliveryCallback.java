/*
 * Handles the reply to a delivery request sent from MyOrderFragment. Success asks the fragment to
 * drop its checked orders; a null reply or an error code is reported by toast.
 */
package com.talsavik.distribution.merchant.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.SubBaseResponse;

final class MyOrderDeliveryCallback implements HttpRequestTask.Callback {
    final MyOrderFragment fragment;

    MyOrderDeliveryCallback( MyOrderFragment mof ) {
        fragment = mof;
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
        	// No success toast is shown here; the checked rows are simply removed.
        	fragment.removeCheckedOrders();
        } else {
            fragment.showToast( response.msg );
        }
    }
}

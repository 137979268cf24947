/*
 * Handles the reply to the confirm-dialog request from OrderDetailDialogClickListener. On success
 * it toasts, broadcasts "refresh" and goes back from the detail screen; a null reply or an error
 * code is only toasted.
 */
package com.talsavik.distribution.merchant.ui;

import android.content.Intent;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.SubBaseResponse;

final class OrderDetailCancelCallback implements HttpRequestTask.Callback {
    final OrderDetailFragment fragment;

    OrderDetailCancelCallback( OrderDetailFragment odf ) {
        fragment = odf;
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
        	fragment.showToast( "成功" );
            Intent intent = new Intent( "refresh" );
            fragment.activity.sendBroadcast( intent );
            // Going back happens only on success, so after an error the detail screen stays open
            // for another try.
            fragment.activity.onBackPressed();
        } else {
        	fragment.showToast( response.msg );
        }
    }
}

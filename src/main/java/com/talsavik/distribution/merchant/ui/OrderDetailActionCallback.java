/*
 * Handles the reply to the request OrderDetailFragment sends with DELIVERYBYME. On success it
 * toasts, broadcasts "refresh" so listening list screens can reload, and leaves the detail screen
 * through the activity's back handling.
 */
package com.talsavik.distribution.merchant.ui;

import android.content.Intent;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.SubBaseResponse;

final class OrderDetailActionCallback implements HttpRequestTask.Callback {

    final OrderDetailFragment fragment;

    OrderDetailActionCallback( OrderDetailFragment odf ) {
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
            // The broadcast goes out before going back, so receivers listening for "refresh" hear
            // of the change even after this screen closes.
            Intent intent = new Intent( "refresh" );
            fragment.activity.sendBroadcast( intent );
            fragment.activity.onBackPressed();
        } else {
        	fragment.showToast( response.msg );
        }
    }
}

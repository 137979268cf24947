/*
 * Resets MyOrderFragment's paging and load state when a "refresh" broadcast arrives. It then
 * requests a page with the reset pageIndex and pageSize, as text. The order-detail callbacks send
 * this broadcast after a successful action.
 */
package com.talsavik.distribution.merchant.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MyOrderRefreshReceiver extends BroadcastReceiver {
    final MyOrderFragment fragment;

    MyOrderRefreshReceiver( MyOrderFragment mof ) {
        fragment = mof;
    }

    @Override
    public final void onReceive( Context context, Intent intent ) {
        if ( intent.getAction().equals( "refresh" ) ) {
        	MyOrderFragment.resetPaging( fragment );
        	MyOrderFragment.resetLoadState( fragment );
            fragment.requestPage( "" + fragment.pageIndex, "" + fragment.pageSize );
        }
    }
}

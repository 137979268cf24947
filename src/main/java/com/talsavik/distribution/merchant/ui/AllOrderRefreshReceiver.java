/*
 * Reloads AllOrderFragment when a broadcast with action "refresh" arrives, sending the fragment's
 * own pageIndex and pageSize as request text.
 */
package com.talsavik.distribution.merchant.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AllOrderRefreshReceiver extends BroadcastReceiver {
    final AllOrderFragment fragment;

    AllOrderRefreshReceiver( AllOrderFragment af ) {
        fragment = af;
    }

    @Override
    public final void onReceive( Context context, Intent intent ) {
        // Only the action "refresh" triggers a reload; any other action does nothing.
        if ( intent.getAction().equals( "refresh" ) ) {
            // Paging and load state are reset before requestPage reads pageIndex and pageSize.
            AllOrderFragment.resetPaging( fragment );
            AllOrderFragment.resetLoadState( fragment );
            fragment.requestPage( "" + fragment.pageIndex, "" + fragment.pageSize );
        }
    }
}

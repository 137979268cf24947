/*
 * Receives a terminal-detail reply for AllOrderFragment and opens the map for the returned
 * terminal when the call succeeds.
 */
package com.talsavik.distribution.merchant.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.TerminalDetailResponse;

final class AllOrderTerminalCallback implements HttpRequestTask.Callback {
    final AllOrderFragment fragment;

    AllOrderTerminalCallback( AllOrderFragment af ) {
        fragment = af;
    }

    @Override
    public final void onResult( Object obj ) {
        TerminalDetailResponse response = (TerminalDetailResponse) obj;
        fragment.dismissProgressDialog();
        // A null reply only closes the progress dialog, with no toast, unlike the list and status
        // callbacks.
        if ( response == null )
            return;
        if ( response.code == Constants.ERROR_CODE_OK ) {
            // A success with no terminalBean does nothing.
            if ( response.terminalBean != null )
                fragment.openCheckMap( response.terminalBean );
        } else {
            fragment.showToast( response.msg );
        }
    }
}

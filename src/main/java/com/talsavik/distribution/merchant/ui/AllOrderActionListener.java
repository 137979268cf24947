package com.talsavik.distribution.merchant.ui;

/**
 * Forwards OrderListener events unchanged to AllOrderFragment's static helpers.
 */
final class AllOrderActionListener implements AllOrderFragment.OrderListener {
    final AllOrderFragment fragment;

    AllOrderActionListener( AllOrderFragment af ) {
        fragment = af;
    }

    /**
     * s and p pass through as received.
     */
    @Override
    public final void onStatusChanged( String s, int p ) {
        fragment.changeDeliveryStatus( s, p );
    }

    @Override
    public final void onDataLoaded( String s ) {
        fragment.requestTerminalInfo( s );
    }
}

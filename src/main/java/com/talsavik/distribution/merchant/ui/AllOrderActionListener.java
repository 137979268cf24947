/*
 * Forwards the order rows' status-change and address-click events to the AllOrderFragment it
 * holds, doing no work of its own.
 */
package com.talsavik.distribution.merchant.ui;

final class AllOrderActionListener implements AllOrderFragment.OrderListener {
    /**
     * Set once in the constructor; every event goes to this fragment.
     */
    final AllOrderFragment fragment;

    AllOrderActionListener( AllOrderFragment af ) {
        fragment = af;
    }

    /**
     * orderId and position pass through as received.
     */
    @Override
    public final void onStatusChanged( String orderId, int position ) {
        fragment.changeDeliveryStatus( orderId, position );
    }

    @Override
    public final void onAddressClicked( String terminalId ) {
        fragment.requestTerminalInfo( terminalId );
    }
}

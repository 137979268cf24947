/*
 * Keeps MyOrderFragment's select-all box in step with the rows' check flags and routes row taps to
 * the QR screen or to a terminal lookup, acting only through the fragment it holds.
 */
package com.talsavik.distribution.merchant.ui;

import android.os.Bundle;

import com.talsavik.distribution.domain.OrderInfo;

import java.util.Iterator;

/**
 * Handles row actions from MyOrderFragment: check-state changes, opening the QR screen, and
 * opening an order's terminal on the map.
 */
final class MyOrderItemListener implements MyOrderFragment.OrderActionListener {
    final MyOrderFragment fragment;

    MyOrderItemListener( MyOrderFragment f ) {
        fragment = f;
    }

    @Override
    public final void onCheckChanged() {
        // The scan stops at the first unchecked order. Select-all is ticked only when every order
        // is checked, and an empty list counts as all checked: zero orders leave hasUnchecked
        // false and tick the box.
        Iterator<OrderInfo> iterator = fragment.orderList.iterator();
        OrderInfo orderInfo = null;
        boolean hasUnchecked = false;
        while ( iterator.hasNext() ) {
            orderInfo = iterator.next();
            if (!orderInfo.checkStatus) {
                hasUnchecked = true;
                break;
            }
        }
        if (hasUnchecked)
            fragment.checkAll.setChecked(false);
        else
            fragment.checkAll.setChecked(true);
    }

    @Override
    public final void onScanOpenClicked( String orderId ) {
        Bundle bundle = new Bundle();
        // The key "orderID" is the one QRCodeOpenDoorFragment reads from its arguments.
        bundle.putString( "orderID", orderId );
        fragment.activity.openFragment( QRCodeOpenDoorFragment.class.getName(), true, bundle );
    }

    @Override
    public final void onAddressClicked( String terminalId ) {
        fragment.requestTerminalInfo( terminalId );
    }
}

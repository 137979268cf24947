/*
 * Turns a click on OrderDetailFragment's two-button confirm dialog into a cancelOrder request or a
 * plain dismissal. A request shows a progress dialog, and OrderDetailCancelCallback handles the
 * reply. Both buttons then dismiss the dialog and drop the fragment's reference to it.
 */
package com.talsavik.distribution.merchant.ui;

import android.view.View;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.net.ApiRequests;
import com.talsavik.distribution.widget.DialogHintTwoButton;

/**
 * Button handler for OrderDetailFragment's confirm dialog. OK calls cancelOrder with "2" when the
 * action is "2" and with "3" otherwise; OrderDetailCancelCallback handles both.
 */
final class OrderDetailDialogClickListener implements DialogHintTwoButton.OnHintButtonClickListener {
    final OrderDetailFragment fragment;
    final String action;
    /**
     * The order id sent with the request; action picks the status code.
     */
    final String orderId;

    OrderDetailDialogClickListener( OrderDetailFragment fragment, String action, String orderId ) {
        this.fragment = fragment;
        this.action = action;
        this.orderId = orderId;
    }

    @Override
    public final void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.tv_ok:
                // Only an action equal to MyOrderFragment.DELIVERYCANCEL takes this branch. Every
                // other action sends DELIVERYTOHOME, including the "3\t" string the detail screen
                // passes for home delivery.
                if ( MyOrderFragment.DELIVERYCANCEL.equals( action ) ) {
                	fragment.showProgressDialog();
                    fragment.getNetWorkData(
                            ApiRequests.getInstance().cancelOrder(
                                    SoftApplication.getUserCode(),
                                    orderId, MyOrderFragment.DELIVERYCANCEL ), new OrderDetailCancelCallback(fragment) );
                } else {
                	fragment.showProgressDialog();
                    fragment.getNetWorkData(
                            ApiRequests.getInstance().cancelOrder(
                                    SoftApplication.getUserCode(),
                                    orderId,
                                    MyOrderFragment.DELIVERYTOHOME ), new OrderDetailCancelCallback(fragment) );
                    
                }
                fragment.confirmDialog.dismiss();
                // Clearing the field lets showConfirmDialog build a fresh dialog next time, so
                // confirmDialog must be non-null when a button is clicked.
                fragment.confirmDialog = null;
                break;
            case R.id.tv_cancel:
            	fragment.confirmDialog.dismiss();
            	fragment.confirmDialog = null;
                break;
        }
    }
}

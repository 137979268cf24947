package com.talsavik.distribution.merchant.ui;

import android.view.View;

import com.talsavik.distribution.R;
import com.talsavik.distribution.widget.DialogHintTwoButton;

/**
 * Button handler for MyOrderFragment's confirm dialog. Action "2" sends status "2"; any other
 * action sends "3".
 */
final class MyOrderDialogClickListener implements DialogHintTwoButton.OnHintButtonClickListener {
    final MyOrderFragment fragment;
    final String action;
    final String orderId;

    MyOrderDialogClickListener( MyOrderFragment fragment, String action, String orderId ) {
        this.fragment = fragment;
    	this.action = action;
        this.orderId = orderId;
    }

    @Override
    public final void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.tv_ok:
                if ( MyOrderFragment.DELIVERYCANCEL.equals( action ) )
                	fragment.changeDeliveryStatus( orderId, MyOrderFragment.DELIVERYCANCEL );
                else
                    fragment.changeDeliveryStatus( orderId, MyOrderFragment.DELIVERYTOHOME );
                // Both buttons dismiss confirmDialog and then call clearDialog, so confirmDialog must be
                // non-null whenever a button is clicked.
                fragment.confirmDialog.dismiss();
                MyOrderFragment.clearDialog(fragment);
                break;
            case R.id.tv_cancel:
                fragment.confirmDialog.dismiss();
                MyOrderFragment.clearDialog(fragment);
                break;
        }
    }
}

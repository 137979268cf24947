/*
 * Dials the number shown in OrderDetailFragment's telephone view when any row of the phone dialog
 * is tapped, then closes that dialog.
 */
package com.talsavik.distribution.merchant.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

final class PhoneCallItemClickListener implements AdapterView.OnItemClickListener {
    final OrderDetailFragment fragment;

    PhoneCallItemClickListener( OrderDetailFragment f ) {
    	fragment = f;
    }

    @Override
    public final void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        // The row position is ignored. ACTION_CALL places the call directly and needs the
        // CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL,	Uri.parse("tel:" + fragment.telephoneView.getText()));
        fragment.activity.startActivity(intent);
        fragment.phoneDialog.dismiss();
    }
}

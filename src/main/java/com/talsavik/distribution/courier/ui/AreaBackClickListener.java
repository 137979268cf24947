/*
 * Closes the area-picking activity when the view this listener is attached to is tapped.
 */
package com.talsavik.distribution.courier.ui;

import android.view.View;

final class AreaBackClickListener implements View.OnClickListener {
  final AreaActivity activity;
  
  AreaBackClickListener(AreaActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(View view)
  {
    activity.finish();
  }
}

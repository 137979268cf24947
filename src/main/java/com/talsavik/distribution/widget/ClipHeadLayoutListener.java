package com.talsavik.distribution.widget;

import android.view.ViewTreeObserver;

final class ClipHeadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ClipHeadImageActivity activity;

    ClipHeadLayoutListener(ClipHeadImageActivity activity) {
        this.activity = activity;
    }

    public final void onGlobalLayout() {
        // Runs on every global layout, but fitImage is only called while the activity's
        // fitPending is still set.
        if (activity.fitPending && activity.fitImage()) {
            activity.fitPending = false;
        }
    }
}

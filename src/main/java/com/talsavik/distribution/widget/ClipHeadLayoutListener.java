package com.talsavik.distribution.widget;

import android.view.ViewTreeObserver;

final class ClipHeadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ClipHeadImageActivity activity;

    ClipHeadLayoutListener(ClipHeadImageActivity activity) {
        this.activity = activity;
    }

    public final void onGlobalLayout() {
        // Runs on every global layout, but initImage is only called while the activity is still
        // waitingForLayout.
        if (activity.waitingForLayout && activity.initImage()) {
            ClipHeadImageActivity.access$2000(activity);
        }
    }
}

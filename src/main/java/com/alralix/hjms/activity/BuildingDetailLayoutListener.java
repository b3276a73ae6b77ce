package com.alralix.hjms.activity;

import android.view.ViewTreeObserver;

class BuildingDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BuildingDetailNewActivity activity;

    BuildingDetailLayoutListener(BuildingDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The height is read after layout, when it is no longer 0. The listener then removes
        // itself, so the height is measured once.
        activity.translationBase = activity.rootView.getHeight();
        activity.rootView.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
    }
}

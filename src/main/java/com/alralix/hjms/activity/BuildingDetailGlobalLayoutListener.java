package com.alralix.hjms.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alralix.hjms.BaseFragmentActivity;

class BuildingDetailGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BuildingDetailNewActivity activity;

    BuildingDetailGlobalLayoutListener(BuildingDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The offset is the header height plus 10 dp converted by dpToPx. The listener removes
        // itself so this runs once, and the scroll view is hidden only after measuring.
        activity.topOffset = activity.headerLayout.getHeight();
        activity.topOffset += BaseFragmentActivity.dpToPx(activity.context, 10);
        activity.oneLayout.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
        activity.scrollView.setVisibility(View.GONE);
    }
}

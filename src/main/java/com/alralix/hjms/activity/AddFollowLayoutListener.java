/*
 * Before each draw, copies the height and width of selectBuildingLayout in AddFollowActivity into
 * popupHeightHint and popupWidth; returning true lets the draw go ahead.
 */
package com.alralix.hjms.activity;

import android.view.ViewTreeObserver;

class AddFollowLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    final AddFollowActivity activity;

   AddFollowLayoutListener(AddFollowActivity activity) {
    this.activity = activity;
}

    @Override
    public boolean onPreDraw() {
        activity.popupHeightHint = activity.selectBuildingLayout.getHeight();
        activity.popupWidth = activity.selectBuildingLayout.getWidth();
        return true;
    }
}

package com.alralix.hjms.activity;

import android.view.View;
import android.widget.PopupWindow;

class AddFollowDismissListener implements PopupWindow.OnDismissListener {
    final AddFollowActivity activity;

    AddFollowDismissListener(AddFollowActivity activity) {
        this.activity = activity;
    }

    /**
     * Restores the closed look however the popup is dismissed: down arrow shown, bottom layout
     * hidden.
     */
    @Override
    public void onDismiss() {
        activity.arrowImage.setBackgroundDrawable(activity.downArrowDrawable);
        activity.buildingPopup.dismiss();
        activity.bottomLayout.setVisibility(View.GONE);
    }
}

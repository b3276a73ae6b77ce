/*
 * An empty dismissal listener, so closing this popup changes no fragment state.
 */
package com.alralix.hjms.fragment;

import android.widget.PopupWindow;

class HousePopupDismissListener implements PopupWindow.OnDismissListener {

    final HouseFragment fragment;

    HousePopupDismissListener(HouseFragment houseFragment) {
        this.fragment = houseFragment;
    }

    @Override
    public void onDismiss() {
    }
}

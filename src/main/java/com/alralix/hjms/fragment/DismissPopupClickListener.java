package com.alralix.hjms.fragment;

import android.view.View;

/**
 * Listener for dismissing the filter popup window on click.
 */
class DismissPopupClickListener implements View.OnClickListener {

    private final HouseFragment fragment;

    DismissPopupClickListener(HouseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Dismiss the filter popup window.
     *
     * @param v the clicked view
     */
    @Override
    public void onClick(View v) {
        if (fragment.priceWindow != null) {
            fragment.priceWindow.dismiss();
        }
    }
}

package com.alralix.hjms.activity;

import android.annotation.SuppressLint;

import com.alralix.hjms.view.SideBar;

/**
 * Implementation of SideBar.SideBarListener interface for activity to click to jump in list.
 */
class CustomerSideBarListener implements SideBar.SideBarListener {

    /**
     * A reference to containing activity.
     */
    private final FilingCustomerActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     */
    CustomerSideBarListener(FilingCustomerActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onTouchingLetterChanged(String letter) {
        //该字母首次出现的位置
        int position = activity.customerAdapter.getPositionForSection(letter.charAt(0));
        // -1 means no customer starts with this letter. letter must be non-empty for charAt(0).
        if (position != -1) {
            // The +1 matches the position - 1 used when rows are clicked.
            activity.customerListView.setSelection(position + 1);
        }
    }
}

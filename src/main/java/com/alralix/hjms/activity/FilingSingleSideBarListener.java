/*
 * Scrolls the single-customer list to the first row of the letter touched on the side bar.
 */
package com.alralix.hjms.activity;

import android.annotation.SuppressLint;

import com.alralix.hjms.view.SideBar;

class FilingSingleSideBarListener implements SideBar.OnTouchingLetterChangedListener {
    final FilingSingleCustomerActivity activity;

    FilingSingleSideBarListener(FilingSingleCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onTouchingLetterChanged(String letter) {
        // Only the first character of the letter is used. A result of -1 means no row starts with
        // it, and the list stays where it is.
        int position = this.activity.customerAdapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            // Example: a section starting at adapter position 5 selects list row 6.
            this.activity.customerListView.setSelection(position + 1);
        }

    }
}

/*
 * Scrolls the customer list to the first entry of the letter touched on the side bar.
 */
package com.alralix.hjms.fragment;

import android.annotation.SuppressLint;

import com.alralix.hjms.view.SideBar;

class CustomerGroupSideBarListener implements SideBar.OnTouchingLetterChangedListener {

    final CustomerGroupFragment fragment;

    CustomerGroupSideBarListener(CustomerGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onTouchingLetterChanged(String character) {
        // Only the first character is used, and -1 means the letter has no entries. The +1 skips
        // list row 0, so adapter position 4 selects row 5.
        int i = this.fragment.customerAdapter.getPositionForSection(character.charAt(0));
        if (i != -1) {
            this.fragment.customerListView.setSelection(i + 1);
        }
    }
}

/*
 * Jumps the customer list to the letter touched on the side bar. The letter's first character is
 * mapped to a section position through the adapter, and -1 skips the jump.
 */
package com.alralix.hjms.fragment;

import android.annotation.SuppressLint;

import com.alralix.hjms.view.SideBar;

class CustomerSideBarListenerAlt implements SideBar.OnTouchingLetterChangedListener {
    final SingleSelectCustomerFragment fragment;

    CustomerSideBarListenerAlt(SingleSelectCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void onTouchingLetterChanged(String letter) {
        int position = fragment.adapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            // The selected row is one past the adapter position; e.g. a section found at position
            // 0 selects row 1.
            fragment.listView.setSelection(position + 1);
        }
    }
}

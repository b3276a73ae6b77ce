/*
 * Side bar listener that maps the first character of a touched letter to an adapter section and
 * moves the list selection there.
 */
package com.alralix.hjms.fragment;

import android.annotation.SuppressLint;

import com.alralix.hjms.view.SideBar;

class GroupMemberSideBarScroller implements SideBar.OnTouchingLetterChangedListener {
    final AddCustomerGroupMemberFragment fragment;

    GroupMemberSideBarScroller(AddCustomerGroupMemberFragment addCustomerGroupMemberFragment) {
        this.fragment = addCustomerGroupMemberFragment;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onTouchingLetterChanged(String letter) {
        int positionForSection = this.fragment.adapter.getPositionForSection(letter.charAt(0));
        // A returned -1 leaves the list untouched. For example, a section starting at 4 selects
        // row 5, one past its start.
        if (positionForSection != -1) {
            this.fragment.listView.setSelection(positionForSection + 1);
        }
    }
}

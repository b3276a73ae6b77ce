/*
 * Syncs CustomerFragment's header, selected group id and selected customer ids with the page that
 * becomes selected. It then asks that page's CustomerGroupFragment to reload for the current
 * search keyword.
 */
package com.alralix.hjms.fragment;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.alralix.hjms.R;
import com.alralix.hjms.model.FragmentTab;

class CustomerPageChangeListener implements ViewPager.OnPageChangeListener {
    final CustomerFragment fragment;

    CustomerPageChangeListener(CustomerFragment customerFragment) {
        fragment = customerFragment;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * groupIds and groupTabs must stay index-aligned, since page position reads both.
     */
    public void onPageSelected(int position) {
        Log.e("CustomerFragment", "onPageSelected");
        fragment.initialPage = position;
        // Each page's group fragment is cast to CustomerGroupFragment, so every entry in groupTabs
        // must hold one.
        fragment.selectedGroupId = fragment.groupIds.get(position);
        fragment.selectedCustomerIds = ((CustomerGroupFragment) fragment.groupTabs.get(position).getFragment()).customerIds;
        // Page 0 is treated as the all-customers page, with a fixed title, the add-customer icon
        // and groupCount 0. Any other page shows its tab name, the edit icon and groupCount 1.
        if (position == 0) {
            fragment.headerTitle.setText("客户");
            fragment.headerMoreButton.setImageResource(R.mipmap.add_customer_bg);
            fragment.groupCount = 0;
        } else {
            fragment.headerTitle.setText(fragment.groupTabs.get(position).getFragmentTag());
            fragment.headerMoreButton.setImageResource(R.drawable.customer_header_edit_right_bg);
            fragment.groupCount = 1;
        }
        fragment.tabStrip.refresh();
        if (fragment.groupTabs.size() != 0) {
            ((CustomerGroupFragment) fragment.groupTabs.get(position).getFragment()).getCountCallback().onGroupSelected(fragment.searchKeyword);
            // Reports list position 0 to groupSelectListener, so the newly selected page starts in
            // its top-of-list state.
            fragment.groupSelectListener.onPositionChanged(0);
        }
    }
}

package com.alralix.hjms.fragment;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.alralix.hjms.R;
import com.alralix.hjms.model.FragmentTab;

class CustomerPageChangeListener implements ViewPager.OnPageChangeListener {
    final CustomerFragment fragment;

    CustomerPageChangeListener(CustomerFragment customerfragment) {
        fragment = customerfragment;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    /**
     * groupIds and groupTabs must stay index-aligned, since page i reads both.
     */
    public void onPageSelected(int i) {
        Log.e("CustomerFragment", "onPageSelected");
        fragment.initialPage = i;
        fragment.selectedGroupId = fragment.groupIds.get(i);
        fragment.selectedCustomerIds = ((CustomerGroupFragment) fragment.groupTabs.get(i).getFragment()).customerIds;
        // Page 0 is the "客户" page with the add button and groupCount 0. Every other page shows its
        // group name with the edit button and groupCount 1.
        if (i == 0) {
            fragment.headerTitle.setText("客户");
            fragment.headerMoreButton.setImageResource(R.mipmap.add_customer_bg);
            fragment.groupCount = 0;
        } else {
            fragment.headerTitle.setText(fragment.groupTabs.get(i).getFragmentTag());
            fragment.headerMoreButton.setImageResource(R.drawable.customer_header_edit_right_bg);
            fragment.groupCount = 1;
        }
        fragment.tabStrip.refresh();
        if (fragment.groupTabs.size() != 0) {
            ((CustomerGroupFragment) fragment.groupTabs.get(i).getFragment()).getCountCallback().onGroupSelected(fragment.searchKeyword);
            // Shows the search bar again after each page change.
            fragment.groupSelectListener.onPositionChanged(0);
        }
    }
}

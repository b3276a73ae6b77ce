/*
 * Keeps the tab strip and the search filter in step with the pager. Whenever a page is selected,
 * it refreshes the strip and hands the shared searchKeyword to that page's fragment, so the new
 * page uses the same filter as the previous one.
 */
package com.alralix.hjms.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.alralix.hjms.model.FragmentTab;
import com.alralix.hjms.fragment.SingleSelectCustomerFragment;

class SingleSelectPageChangeListener implements ViewPager.OnPageChangeListener {
    final SingleSelectCustomerActivity activity;

    SingleSelectPageChangeListener(SingleSelectCustomerActivity singleSelectCustomerActivity) {
        activity = singleSelectCustomerActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.e("zys", "onPageSelected");
        activity.customerTabStrip.notifyDataSetChanged();
        // Skipped when there are no pages; otherwise position indexes fragmentPages, whose
        // fragments are cast to SingleSelectCustomerFragment.
        if (activity.fragmentPages.size() != 0)
            ((SingleSelectCustomerFragment)activity.fragmentPages.get(position).getFragment()).getListener().onKeywordChange(activity.searchKeyword);
    }
}

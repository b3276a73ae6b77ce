/*
 * Keeps AddCustomerGroupMemberActivity in step with the selected page. It sets the title from the
 * page's tag, refreshes the tab strip, shows how many ids are selected and re-runs the current
 * keyword on the new page.
 */
package com.alralix.hjms.activity;

import android.support.v4.view.ViewPager;

import com.alralix.hjms.fragment.AddCustomerGroupMemberFragment;

class AddCustomerGroupMemberPageListener implements ViewPager.OnPageChangeListener {

    final AddCustomerGroupMemberActivity activity;

   AddCustomerGroupMemberPageListener(AddCustomerGroupMemberActivity activity) {
    this.activity = activity;
}

    @Override
    public void onPageSelected(int position) {
        // Assumes pages holds index position, since the title is read before any size check.
        activity.middleTitleView.setText(activity.pages.get(position).getFragmentTag());
        activity.tabStrip.notifyDataSetChanged();
        // The count is the size of the single activity-wide selectedIds collection, not a per-page
        // figure.
        activity.selectedNumberView.setText(activity.selectedIds.size() + "");
        if (activity.pages.size() != 0) {
            AddCustomerGroupMemberFragment fragment = (AddCustomerGroupMemberFragment) activity.pages.get(
                    position).getFragment();
            // Re-running keyword gives the new page the same filter that the search field holds;
            // each page must be an AddCustomerGroupMemberFragment, or the cast fails.
            fragment.getSelectListener().onResult(activity.keyword);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Page-change listener that keeps CheepHouseFragment's buildNumText counter in step with the image
 * pager. Only page selection is handled; the scroll callbacks do nothing.
 */
package com.alralix.hjms.fragment;

import android.support.v4.view.ViewPager;

class CheepHousePageListener implements ViewPager.OnPageChangeListener {
    final CheepHouseFragment fragment;

    CheepHousePageListener(CheepHouseFragment cheepHouseFragment) {
        fragment = cheepHouseFragment;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Shows the pager's position, counted from 1, against the total number of imageUrls.
     */
    public void onPageSelected(int position) {
        // Example: selecting position 2 with five imageUrls shows "3/5". imageUrls must be set by
        // the time a page is selected.
        fragment.buildNumText.setText((new StringBuilder()).append(position + 1).append("/").append(fragment.imageUrls.length).toString());
    }
}

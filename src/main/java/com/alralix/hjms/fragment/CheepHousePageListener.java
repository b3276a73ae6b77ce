package com.alralix.hjms.fragment;

import android.support.v4.view.ViewPager;

class CheepHousePageListener implements ViewPager.OnPageChangeListener {
    final CheepHouseFragment fragment;

    CheepHousePageListener(CheepHouseFragment cheephousefragment) {
        fragment = cheephousefragment;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    /**
     * Shows the pager's position, counted from 1, against the total number of imageUrls.
     */
    public void onPageSelected(int i) {
        fragment.buildNumText.setText((new StringBuilder()).append(i + 1).append("/").append(fragment.imageUrls.length).toString());
    }
}

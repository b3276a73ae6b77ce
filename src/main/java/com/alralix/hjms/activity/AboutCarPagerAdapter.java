/*
 * Feeds a fragment pager directly from the activity's fragments list. Each call to getCount or
 * getItem reads that list at that moment, so the pager shows whatever the list holds when it asks.
 */
package com.alralix.hjms.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class AboutCarPagerAdapter extends FragmentPagerAdapter {
    final AboutCarActivity activity;

    AboutCarPagerAdapter(AboutCarActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }
}

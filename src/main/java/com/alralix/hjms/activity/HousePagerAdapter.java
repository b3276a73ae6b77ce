/*
 * Serves MyHouseActivity's pager straight from the activity's fragments list: page n is
 * fragments.get(n) and the page count is the list's size, so the list must be filled before the
 * pager asks for pages.
 */
package com.alralix.hjms.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class HousePagerAdapter extends FragmentPagerAdapter {
    final MyHouseActivity activity;

    HousePagerAdapter(MyHouseActivity myHouseActivity, FragmentManager fm) {
        super(fm);
        this.activity = myHouseActivity;
    }

    @Override
    public Fragment getItem(int location) {
        return this.activity.fragments.get(location);
    }

    @Override
    public int getCount() {
        return this.activity.fragments.size();
    }
}

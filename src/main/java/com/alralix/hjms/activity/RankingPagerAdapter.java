/*
 * Serves MyRankingListActivity's pager from the activity's fragments list, so page n is
 * fragments.get(n) and the count follows the list's size whenever the pager asks.
 */
package com.alralix.hjms.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class RankingPagerAdapter extends FragmentPagerAdapter {
    final MyRankingListActivity activity;

    RankingPagerAdapter(MyRankingListActivity myRankingListActivity, FragmentManager fm) {
        super(fm);
        this.activity = myRankingListActivity;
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

/*
 * Serves a list of fragments to a ViewPager, one page per entry in list order.
 */
package com.alralix.hjms.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CalculatorPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public CalculatorPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, not copied. FragmentPagerAdapter calls getItem only for
        // pages its fragment manager does not already hold.
        this.fragments = fragments;

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

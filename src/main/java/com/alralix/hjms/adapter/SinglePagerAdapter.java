/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry, with no titles and the
 * default page width.
 */
package com.alralix.hjms.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class SinglePagerAdapter extends FragmentPagerAdapter {

    /**
     * Keeps the list reference given to the constructor, so changes to that list change the pages
     * once the pager is notified.
     */
    private ArrayList<Fragment> fragments;

    public SinglePagerAdapter(FragmentManager fm,
                                    ArrayList<Fragment> fragments){
        super(fm);

        this.fragments =fragments;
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

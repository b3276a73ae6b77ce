/*
 * Pages fragments from a list of FragmentTabCount entries. Each entry supplies the fragment, the
 * page title through getFragmentTag, and the page width through getCount.
 */
package com.alralix.hjms.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alralix.hjms.model.FragmentTabCount;

import java.util.List;

public class MyFilingFragmentPagerAdapterReport extends FragmentPagerAdapter {
    /**
     * Public and held by reference, so callers can change the list and then notify the pager.
     */
    public List<FragmentTabCount> items;

    public MyFilingFragmentPagerAdapterReport(FragmentManager fm, List<FragmentTabCount> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getFragmentTag();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returning POSITION_NONE makes the pager treat every page as changed on each
     * notifyDataSetChanged, so it rebuilds them from the current list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * 返回 item 的宽度，为百分比
     */
    @Override
    public float getPageWidth(int position) {
        // The returned value is used as the fraction of the pager's width, so a count of 0.5 makes
        // that page half as wide as the pager.
        return items.get(position).getCount();
    }
}

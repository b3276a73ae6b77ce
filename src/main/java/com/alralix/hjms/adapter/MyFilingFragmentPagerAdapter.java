/*
 * Supplies one fragment per tab to a ViewPager and titles each page from its tab tag. setTabs
 * swaps the list and notifies the pager. Because getItemPosition returns POSITION_NONE for every
 * non-null page object, all live pages are then rebuilt.
 */
package com.alralix.hjms.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alralix.hjms.model.FragmentTab;

import java.util.List;

public class MyFilingFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<FragmentTab> tabs; // 每个Fragment对应一个Tab

    public MyFilingFragmentPagerAdapter(FragmentManager fm,
                                        List<FragmentTab> list) {
        super(fm);
        this.tabs = list;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tags longer than four characters are cut: "ABCDEF" shows as "ABCD...", while "ABCD"
        // stays whole.
        return tabs.get(position).getFragmentTag().length() > 4 ?
                tabs.get(position).getFragmentTag().substring(0, 4) + "..."
                : tabs.get(position).getFragmentTag();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        //这是ViewPager适配器的特点,有两个值 POSITION_NONE，POSITION_UNCHANGED，默认就是POSITION_UNCHANGED,
        //表示数据没变化不用更新；返回POSITION_NONE时notifyDataSetChanged会重建页面
        return object == null ? POSITION_UNCHANGED : POSITION_NONE;

    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter saves no fragment states, so after a restore the pages
        // are built anew from getItem.
        return null;
    }

    public void setTabs(List<FragmentTab> tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }

}

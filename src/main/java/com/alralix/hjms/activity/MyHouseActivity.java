/*
 * Hosts a download page and a favourites page in a MyViewPager, with a RadioGroup of two tabs that
 * switch pages through HouseTabCheckListener. The fragment list is filled first, then the pager
 * adapter is built and attached.
 */
package com.alralix.hjms.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alralix.hjms.BaseFragmentActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.fragment.MyDownloadFragment;
import com.alralix.hjms.fragment.MyFavoriteFragment;
import com.alralix.hjms.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyHouseActivity extends BaseFragmentActivity {

    private RadioGroup tabGroup;
    RadioButton favoriteTab, downloadTab;

    MyViewPager viewPager;
    FragmentPagerAdapter pagerAdapter;
    List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * 生命周期方法，页面的入口
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.my_house, 1);
        setHeaderTitle(getResources().getString(R.string.myhouses));
        initViews();
        bindListeners();
    }

    /**
     * 初始化
     */
    private void initViews() {

        favoriteTab = (RadioButton) findView(R.id.my_favorite);
        downloadTab = (RadioButton) findView(R.id.my_download);

        tabGroup = (RadioGroup) findView(R.id.rg_myhouse);

        viewPager = (MyViewPager) findView(R.id.myViewpage);

        // The download tab is checked before bindListeners attaches the change listener, so no
        // check-change callback fires for this default.
        downloadTab.setChecked(true);
        // initFragments must run before initPager, so the package-visible fragments list is
        // already filled when the adapter is created with this activity.
        initFragments();
        initPager();

    }

    /**
     * 绑定各种点击事件
     */
    private void bindListeners() {
        //radioButton的切换监听
        tabGroup.setOnCheckedChangeListener(new HouseTabCheckListener(MyHouseActivity.this));
    }

    /**
     * 添加fragment到碎片数组
     */
    private void initFragments() {

        MyFavoriteFragment myFavoriteFragment = new MyFavoriteFragment();
        MyDownloadFragment myDownloadFragment = new MyDownloadFragment();

        // List order sets the page indices: download is at 0 and favourites at 1.
        fragments.add(myDownloadFragment);
        fragments.add(myFavoriteFragment);
    }

    /**
     * 初始化viewPager
     */
    private void initPager() {
        // The adapter receives this activity, through which it can reach the fragments list.
        pagerAdapter = new HousePagerAdapter(MyHouseActivity.this, getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        viewPager.setNoScroll(true);
    }

}

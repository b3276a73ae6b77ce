/*
 * Shows three ranking lists as RankingFragment pages in a ControlScrollViewPager, switched by a
 * RadioGroup of three tabs through RankingTabCheckListener. The fragment list is filled first,
 * then the pager adapter is created and attached with setNoScroll(true).
 */
package com.alralix.hjms.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alralix.hjms.BaseFragmentActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.fragment.RankingFragment;
import com.alralix.hjms.view.ControlScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyRankingListActivity extends BaseFragmentActivity {

    private RadioGroup tabGroup;
    RadioButton chengjiaoTab, yejiTab, daikanTab;
    ControlScrollViewPager viewPager;

    private FragmentPagerAdapter pagerAdapter;
    List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * 生命周期，当前Activty的入口
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_my_ranking_list, 1);
        setHeaderTitle("排行榜");
        initViews();
        bindListeners();
    }

    /**
     * 初始化所有控件
     */
    private void initViews() {
        tabGroup = (RadioGroup) findView(R.id.rg_ranking);
        chengjiaoTab = (RadioButton) findView(R.id.rb_ranking_chengjiao);
        yejiTab = (RadioButton) findView(R.id.rb_ranking_yeji);
        daikanTab = (RadioButton) findView(R.id.rb_ranking_daikan);
        viewPager = (ControlScrollViewPager) findView(R.id.vp_controlScrollViewPager);
        // The first tab is checked before bindListeners attaches the change listener, so this
        // default fires no callback.
        chengjiaoTab.setChecked(true);
        initFragments();
        initPager();
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        //顶部三个tab栏的点击切换
        tabGroup.setOnCheckedChangeListener(new RankingTabCheckListener(MyRankingListActivity.this));
    }

    /**
     * 初始化三个ListFragment
     */
    private void initFragments() {

        // Each fragment gets a title and a type number: 1, 2 and 3 in tab order.
        RankingFragment chengjiaoFragment = RankingFragment.newInstance("成交排行榜", 1);
        RankingFragment yejiFragment = RankingFragment.newInstance("业绩排行榜", 2);
        RankingFragment daikanFragment = RankingFragment.newInstance("带看排行榜", 3);

        // List order gives the page indices 0, 1 and 2, matching the order of the three tabs in
        // initViews.
        fragments.add(chengjiaoFragment);
        fragments.add(yejiFragment);
        fragments.add(daikanFragment);
    }

    /**
     * 初始化viewPager
     */
    private void initPager() {
        // The adapter is created with this activity after initFragments has filled the
        // package-visible fragments list.
        pagerAdapter = new RankingPagerAdapter(MyRankingListActivity.this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setNoScroll(true);
    }
}

/*
 * Hosts two tabs, notices and chat, as fragments in a MyViewPager with setNoScroll(true), while a
 * RadioGroup handled by MessageTabCheckListener selects the tab. initFragments runs before
 * initPager, so the fragments list is already filled when MessageListPagerAdapter is created with
 * this activity. Text typed in the search box goes to MessageSearchWatcher. The header's right
 * action opens MessageHistoryActivity.
 */
package com.alralix.hjms.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alralix.hjms.BaseFragmentActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.chat.ChatProxy;
import com.alralix.hjms.fragment.MessageListFragment;
import com.alralix.hjms.fragment.NotifyListFragment;
import com.alralix.hjms.view.MyViewPager;
import com.alralix.hjms.view.pinyin.CustomEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseFragmentActivity {


    MessageListFragment messageFragment;
    /**
     * Filled by initFragments, with the notice fragment at index 0 and the chat fragment at index
     * 1.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    private RadioGroup tabGroup;
    private FragmentPagerAdapter pagerAdapter;
    Activity activity;
    private CustomEditText searchEdit;
    RadioButton notifyTab;
    RadioButton chatTab;
    LinearLayout searchLayout;
    MyViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.my_notify,1);
        setHeaderTitle("消息列表");
        initViews();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The message notifier is reset (unread count cleared, notification cancelled) on every
        // resume, including when returning from the history screen.
        ChatProxy.getInstance().getPresenter().reset();
    }

    /***
     * 初始化布局参数
     */
    private void initViews() {
        activity = (Activity) context;
        searchLayout = (LinearLayout) findView(R.id.ll_confirm_name);
        searchEdit = (CustomEditText) findView(R.id.et_confirm_name);
        chatTab = (RadioButton) findView(R.id.my_message);
        notifyTab = (RadioButton) findView(R.id.my_notify);
        tabGroup = (RadioGroup) findView(R.id.rg_myhouse);
        viewPager = (MyViewPager) findView(R.id.myViewpage);
        // The notice tab starts checked, matching the pager, which shows index 0 first.
        notifyTab.setChecked(true);
        notifyTab.setText("通知");
        chatTab.setText("聊天");
        initFragments();
        initPager();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The analytics event is logged before MessageHistoryActivity starts; the intent carries
        // no extras.
        MobclickAgent.onEvent(context,"xxzx_lsjl");
        Intent intent = new Intent(this,MessageHistoryActivity.class);
        startActivity(intent);
    }

    /***
     * 绑定事件监听
     */
    private void bindListeners() {
        searchEdit.addTextChangedListener(searchWatcher);
        // Tab changes are handled by MessageTabCheckListener, which is given this activity.
        tabGroup.setOnCheckedChangeListener(new MessageTabCheckListener(this));
    }

    /***
     * 搜索框输入事件的监听
     */
    private TextWatcher searchWatcher = new MessageSearchWatcher(MessageListActivity.this);

    /**
     * 初始化fragment
     */
    private void initFragments(){
        NotifyListFragment notifyFragment = new NotifyListFragment();
        messageFragment = new MessageListFragment();
        fragments.add(notifyFragment);
        fragments.add(messageFragment);
    }

    /**
     * 初始化viewpage，加载fragment
     */
    private void initPager(){
        // The adapter receives this activity and the support fragment manager; initFragments has
        // run by this point.
        pagerAdapter = new MessageListPagerAdapter(this,getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setNoScroll(true);
    }

}

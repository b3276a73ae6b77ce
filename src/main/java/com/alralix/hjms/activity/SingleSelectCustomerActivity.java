/*
 * Lets the user pick a customer from tabs, one tab per customer group. onCreate looks up the
 * views, sends the group-list request, and attaches the back and search listeners. The response is
 * handled by SingleSelectCustomerCallback. setupPager turns customerGroupData into the tabs,
 * putting an "all" tab with id "0" in front of the groups from the response. It also pushes the
 * stored search keyword to the first page through that page's KeywordListener. The keyword lives
 * in this activity and is read and written through its accessors.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseFragmentActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.MyFilingFragmentPagerAdapter;
import com.alralix.hjms.fragment.SingleSelectCustomerFragment;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SingleSelectCustomerActivity extends BaseFragmentActivity
{

    ViewPager viewPager;
    List<com.alralix.hjms.model.FragmentTab> fragmentPages = new ArrayList<com.alralix.hjms.model.FragmentTab>();
    private List<com.alralix.hjms.model.CustomerGroup2> groupList = new ArrayList<com.alralix.hjms.model.CustomerGroup2>();

    private LinearLayout headerLayout,searchTabLayout;
    private ImageView backButton;
    private RelativeLayout selectedCustomerLayout;
    PagerSlidingTabStrip customerTabStrip;
    private EditText searchEditText;
    private TextView titleText;
    private MyFilingFragmentPagerAdapter pagerAdapter;
    private Dialog dialog;
    com.alralix.hjms.model.GroupListResponse customerGroupData;

    /**
     * Starts empty. setupPager forwards this value to the first page, so a keyword stored before
     * the groups arrive still reaches it.
     */
    String searchKeyword="";
    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_customer_group_member);
        initViews();
        // The request goes out before listeners are attached. The tabs are built later in
        // setupPager, which needs customerGroupData to hold the response.
        loadCustomerGroups();
        setListeners();
    }

    /**
     * Built as part of construction with this activity, so it already exists when setListeners
     * registers it.
     */
    TextWatcher textWatcher =new SingleSelectSearchWatcher(this);
    private void setListeners()
    {
        backButton.setOnClickListener(new SingleSelectBackClickListener(this));
        searchEditText.addTextChangedListener(textWatcher);

    }

    private void initViews()
    {
        selectedCustomerLayout= (RelativeLayout) findView(R.id.rl_selected_customer);
        selectedCustomerLayout.setVisibility(View.GONE);
        searchEditText= (EditText) findView(R.id.et_customer_search);
        customerTabStrip = (PagerSlidingTabStrip) findView(R.id.customer_tab);
        viewPager = (ViewPager) findView(R.id.viewpager);
        searchTabLayout = (LinearLayout)findView(R.id.ll_search_tab);
        headerLayout = (LinearLayout)findView(R.id.header);
        // Measuring with UNSPECIFIED specs lets the search bar and header compute their natural
        // size, available as measured dimensions, before any layout pass.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        searchTabLayout.measure(w, h);
        headerLayout.measure(w, h);


        // The title and back views are looked up inside the header2 container rather than across
        // the whole layout.
        titleText= (TextView) findViewById(R.id.header2).findViewById(R.id.tv_header_middle);
        titleText.setText("选择客户");
        backButton= (ImageView) findViewById(R.id.header2).findViewById(R.id.iv_header_left);
        backButton.setVisibility(View.VISIBLE);
    }


    private void loadCustomerGroups() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "api/estateCustomer/customer/definedGroupList");
        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(com.alralix.hjms.model.GroupListResponse.class, new SingleSelectCustomerCallback(this), this, true, false));
    }

    /**
     * 设置模块的ViewPager
     */
    final void setupPager()
    {


        // Both lists are cleared first, so calling this again rebuilds the tabs instead of
        // appending duplicates.
        groupList.clear();
        fragmentPages.clear();
        // A synthetic "全部" group with id "0" always comes first. With two groups in the response,
        // the pager gets three tabs: index 0 is id "0", followed by the response groups in order.
        com.alralix.hjms.model.CustomerGroup2 customerGroup = new com.alralix.hjms.model.CustomerGroup2();
        customerGroup.setGroupId("0");
        customerGroup.setGroupName("全部");
        groupList.add(customerGroup);
        // customerGroupData and its nested group list must already be set, or this loop throws.
        for (int i = 0; i <customerGroupData.getData().getGroupList().size() ; i++) {
            groupList.add(customerGroupData.getData().getGroupList().get(i));
        }
        for (int i = 0; i < groupList.size(); i++)
        {
            // Each page's fragment is keyed by its group id, and the tab title is the group name.
            SingleSelectCustomerFragment fragment = new SingleSelectCustomerFragment(groupList.get(i).getGroupId());
            fragmentPages.add(new  com.alralix.hjms.model.FragmentTab(groupList.get(i).getGroupName(), fragment));
        }
        customerTabStrip.setShouldExpand(true);
        customerTabStrip.setTextColorsResource(
                R.color.pagerSlidingTabStrip_unselected,
                R.color.pagerSlidingTabStrip_selected);
        customerTabStrip
                .setIndicatorColorResource(R.color.pagerSlidingTabStrip_divider);
        pagerAdapter = new MyFilingFragmentPagerAdapter(getSupportFragmentManager(), fragmentPages);

        viewPager.setAdapter(pagerAdapter);
        customerTabStrip.setViewPager(viewPager);

        // Page 0 is selected and given the stored keyword through its fragment's listener, so the
        // first tab reflects the current search text right away.
        viewPager.setCurrentItem(0);
        if(fragmentPages.size()!=0){
            SingleSelectCustomerFragment targetFragment =
                    ((SingleSelectCustomerFragment)fragmentPages.get( viewPager.getCurrentItem()).getFragment());
            targetFragment.getListener().onKeywordChange(searchKeyword);
        }

        // The page-change listener is attached only after the initial keyword push.
        viewPager.setOnPageChangeListener(new SingleSelectPageChangeListener(this));
    }



    /**
     * Callback a page fragment exposes so the activity can push a changed search keyword to it.
     */
    public interface KeywordListener
    {
        public void onKeywordChange(String keyword);
    }



}

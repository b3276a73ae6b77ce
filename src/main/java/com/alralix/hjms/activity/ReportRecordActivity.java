/*
 * Shows report records as tabbed pages: one tab for all records and one per status group fetched
 * from the server, with a search bar that can replace the header. onCreate finds the views,
 * requests the status groups and binds clicks; the request is sent with a ReportRecordCallback
 * built on this activity. setupTabs turns a group list into tabs, fragments and the pager's
 * opening page. tabItems is the list that both the pager adapter and the search toggle read, so
 * the search actions do nothing until tabs exist, and the no-network layout doubles as a retry
 * button.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseFragmentActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.MyFilingFragmentPagerAdapterReport;
import com.alralix.hjms.fragment.ReportRecordFragment;
import com.alralix.hjms.model.FragmentTabCount;
import com.alralix.hjms.report.CustomerGroupTagBaseData;
import com.alralix.hjms.report.CustomerGroupTagBean;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.net.NetManager.ApiCallback;
import com.alralix.hjms.view.MyViewPager;
import com.alralix.hjms.view.PagerSlidingTabStripReport;
import com.alralix.hjms.view.pinyin.CustomEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报备记录
 */
public class ReportRecordActivity extends BaseFragmentActivity {

    private MyViewPager viewPager;
    private MyFilingFragmentPagerAdapterReport adapter;
    private PagerSlidingTabStripReport tabStrip;
    /**
     * Filled only by setupTabs; the search toggle checks its size before touching tab 0, so clicks
     * before any tabs are built are ignored.
     */
    private List<FragmentTabCount> tabItems = new ArrayList<FragmentTabCount>();
    private LinearLayout titleBar;
    private ImageView searchIcon;
    private RelativeLayout headerLayout;
    private LinearLayout searchLayout;
    private CustomEditText searchEdit;
    TextView searchToggle;
    private Dialog dialog;
    private LinearLayout noWifiLayout;
    RelativeLayout noMessageLayout;

    /**
     * Order matters: setLayout must come first because initViews reads layout and findView.
     * initViews must come before the other two, which use the views it finds.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.report_record_fragment, 1);
        setHeaderTitle("报备记录");
        initViews();
        loadStatusGroups();
        bindListeners();
    }

    private void bindListeners() {
        noWifiLayout.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        searchToggle.setOnClickListener(this);
        searchEdit.addTextChangedListener(searchWatcher);
    }

    private void loadStatusGroups() {
        // Without network the placeholder is shown and no request is sent; tapping the placeholder
        // runs this method again through onClick.
        if (!NetManager.isNetworkAvailable(this)) {
            noWifiLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            // Hides a placeholder left visible by an earlier attempt without network.
            noWifiLayout.setVisibility(View.GONE);
        }
        // The only parameter is "messagename", holding an API path; no filter or paging values are
        // sent.
        HashMap params = new HashMap();
        params.put("messagename", "api/estateCustomer/customer/customerStatusGroupTag");
        Class<?> responseType = CustomerGroupTagBaseData.class;
        // The ApiCallback is given the class to parse the response into and a ReportRecordCallback
        // that holds this activity.
        ApiCallback callback = new ApiCallback(responseType, new ReportRecordCallback(this), this, true, false);
        NetManager.create().sendRequest(params, callback);
    }

    /**
     * Created when the activity object is built, before onCreate, but attached to searchEdit only
     * in bindListeners.
     */
    private TextWatcher searchWatcher = new ReportSearchTextWatcher(this);

    private void initViews() {
        tabStrip = (PagerSlidingTabStripReport) findView(R.id.tab_reportrecord);
        viewPager = (MyViewPager) findView(R.id.pager_reportrecord);
        // titleBar and searchIcon come from the base class's header layout rather than from
        // findView, so they exist only once setLayout has run.
        titleBar = layout.titleBar;
        searchIcon = layout.searchIcon;
        headerLayout = (RelativeLayout) findView(R.id.rl_header);
        searchLayout = (LinearLayout) findView(R.id.ll_edittext);
        searchToggle = (TextView) findView(R.id.tv_edit_search);
        searchEdit = (CustomEditText) findView(R.id.et_search);
        titleBar.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.VISIBLE);
        searchIcon.setImageResource(R.mipmap.icon_search);
        noWifiLayout = (LinearLayout) findView(R.id.no_wifi_refresh_layout);
        noMessageLayout = (RelativeLayout) findView(R.id.no_message_view_layout);
        // Clears the app-wide last city each time this screen is created.
        HjmsApp.getInstance().setLastCity(null);
    }

    /**
     * Tab 0 is always "所有" with group id 0, followed by one tab per group in list order. Each
     * getGroupId must parse as an int, or Integer.parseInt throws. Tabs are appended to tabItems,
     * which is never cleared here. The count of each tab is its page width for the adapter's
     * getPageWidth, so 1 (a whole page), not 0.
     */
    void setupTabs(List<CustomerGroupTagBean> list) {
        tabItems.add(new FragmentTabCount("所有", ReportRecordFragment.newInstance(0, tabStrip.getHandler()), 1));
        for(int n = 0; n < list.size();n++){
            tabItems.add(new FragmentTabCount(list.get(n).getGroupName(), ReportRecordFragment.newInstance(Integer.parseInt(list.get(n).getGroupId()), tabStrip.getHandler()), 1));
        }
        tabStrip.setShouldExpand(true);
        tabStrip.setTabTextColorResources(R.color.pagerSlidingTabStrip_unselected, R.color.pagerSlidingTabStrip_selected);
        tabStrip.setIndicatorColorResource(R.color.pagerSlidingTabStrip_divider);
        adapter = new MyFilingFragmentPagerAdapterReport(getSupportFragmentManager(), tabItems);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);

        // The "viewpageId" extra picks the opening page: 1 opens the first group tab, 2 opens the
        // second, and any other value, or no extra at all, opens "所有".
        if (getIntent().getIntExtra("viewpageId", 0) == 1) {
            viewPager.setCurrentItem(1);
        } else if (getIntent().getIntExtra("viewpageId", 0) == 2) {
            viewPager.setCurrentItem(2);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 点击搜索图标
            case R.id.iv_header_right:
                // Swaps the normal header for the search bar; only the cancel action below swaps
                // them back.
                headerLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_edit_search:
                // The toggle's current text decides the action: the cancel text and the search
                // text both bring back the "所有" page, but only cancel closes the search bar.
                if (searchToggle.getText().equals(getResources().getString(R.string.main_house_cancle)) && tabItems.size() > 0) {
                    // When tab 0 is already showing, its fragment is reloaded directly; otherwise
                    // the pager is only moved to tab 0 and loadInitialData is not called here.
                    if (viewPager.getCurrentItem() == 0) {
                        ((ReportRecordFragment)(tabItems.get(0).getFragment())).loadInitialData();
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                    searchLayout.setVisibility(View.GONE);
                    headerLayout.setVisibility(View.VISIBLE);
                } else if (searchToggle.getText().equals(getResources().getString(R.string.main_house_search)) && tabItems.size() > 0) {
                    if (viewPager.getCurrentItem() == 0) {
                        ((ReportRecordFragment)(tabItems.get(0).getFragment())).loadInitialData();
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                }
                break;
            case R.id.no_wifi_refresh_layout:
                loadStatusGroups();
                break;
            default:
                break;
        }
    }
}

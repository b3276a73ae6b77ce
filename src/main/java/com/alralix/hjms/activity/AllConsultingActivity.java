/*
 * Shows a paged list of recommended items of the type given by the "recdType" extra. Items are
 * fetched 20 per page, with a city filter when a city is set. loadData requests page pageNo and
 * passes the reply to AllConsultingCallback. Pull-to-refresh restarts at page 1, while load-more
 * only fetches when the last response reports more pages. finishLoading stops the list's refresh
 * and load-more indicators. openDetail chooses the next screen from an item's skip fields: a
 * building detail, a web page or the recommendation screen.
 */
package com.alralix.hjms.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.ConsultingAdapter;
import com.alralix.hjms.bean.sysmsg.RecdAgencyData;
import com.alralix.hjms.bean.sysmsg.RecommendItem;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;

public class AllConsultingActivity extends BaseActivity implements XListView.XListViewListener {
    private Activity activity = this;
    ConsultingAdapter consultingAdapter;
    XListView listView;
    ArrayList<RecommendItem> dataList;
    /**
     * Page number sent with each request, starting at 1; loadData resets it to 1 whenever useCache
     * is false.
     */
    int pageNo = 1;
    /**
     * Latest page data; while it is null, onLoadMore just stops the footer instead of requesting.
     */
    RecdAgencyData pageData;
    Intent intent = new Intent();
    private LinearLayout noWifiLayout;
    RelativeLayout noMessageLayout;
    private ImageView backButton;
    private ImageView shareButton;
    private TextView titleView;
    private String recdType;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_allconsulting, 0);
        initViews();
        initData();
        bindListeners();
    }

    private void initData() {
        recdType = this.getIntent().getStringExtra("recdType");
        titleView.setText("相关推荐");
        // The first load shows a loading indicator and starts from page 1.
        loadData(false, true);

    }

    private void initViews() {
        titleView = (TextView) findTypedView(R.id.tv_header_middle);
        backButton = (ImageView) findTypedView(R.id.iv_header_left);
        shareButton = (ImageView) findTypedView(R.id.iv_share_button);
        shareButton.setVisibility(View.INVISIBLE);
        // 无网络系列
        noWifiLayout = (LinearLayout) findTypedView(R.id.no_wifi_refresh_layout);
        noMessageLayout = (RelativeLayout) findTypedView(R.id.no_message_view_layout);
        listView = (XListView) findViewById(R.id.lv_allconsulting);
        consultingAdapter = new ConsultingAdapter(activity, dataList);
        listView.setAdapter(consultingAdapter);
        listView.setPullLoadEnable(true);
        listView.setPullEnabled(true);
        listView.setXListViewListener(this);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        noWifiLayout.setOnClickListener(this);
        listView.setOnItemClickListener(new AllConsultingItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.no_wifi_refresh_layout:
            // Retrying from the no-network view reruns initData, which rereads recdType and
            // reloads page 1.
            initData();
            break;
        }
    }

    public void loadData(boolean useCache, boolean showLoading) {
        boolean netConnected = NetManager.isNetworkAvailable(this);
        // Offline: the no-network view replaces the empty-list view and no request is made.
        if (!netConnected) {
            noWifiLayout.setVisibility(View.VISIBLE);
            noMessageLayout.setVisibility(View.GONE);
        } else {
            noWifiLayout.setVisibility(noMessageLayout.GONE);
            // useCache true keeps the current pageNo so the next page is requested; false restarts
            // at page 1.
            if (!useCache) {
                pageNo = 1;
            }
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("messagename", "api/contentOperate/moreRecd");
            requestParams.put("pageNo", "" + pageNo);
            requestParams.put("pageSize", "20");
            requestParams.put("recdType", recdType);
            // A city id of 0 means no city filter is sent.
            if (app.getCityId() != 0) {
                requestParams.put("city", "" + app.getCityId());
            }
            NetManager.create().sendRequest(requestParams, new NetManager.ApiCallback(RecdAgencyData.class, new AllConsultingCallback(this, useCache), this, showLoading, false));
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadData(false, false);
    }

    @Override
    public void onLoadMore() {
        // More data is requested only when a previous response exists and its page info reports
        // further pages.
        if (pageData != null && hasMorePages(pageData.getPage())) {
            loadData(true, false);
        } else {
            listView.stopLoadMore();
        }
    }

    /** 加载完成后更新列表 */
    final void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(true);
    }

    /**
     * isSkipUrl "2" means follow skipUrl. Any other or empty value, or an empty skipUrl, opens
     * ProjectRecommendssActivity.
     */
    void openDetail(Intent intent, int recdId, String title, RecommendItem item) {
        intent.putExtra("recdType", recdType);
        intent.putExtra("recdId", recdId);
        intent.putExtra("title", title);
        if (!StringUtils.isEmpty(item.getIsSkipUrl())) {
            if (item.getIsSkipUrl().equals("2")) {
                String url = item.getSkipUrl();
                if (!TextUtils.isEmpty(url)) {
                    // A building link carries the building id between the URL-encoded markers
                    // "<loupan>" and "</loupan>". The marker "%3Cloupan%3E" is 12 characters long,
                    // so +12 starts at the id. For example, "...%3Cloupan%3E305%3C/loupan%3E"
                    // yields 305. The text between the markers must parse as a long.
                    if (url.contains("%3Cloupan%3E")) {
                        long buildingId = Long.parseLong(url.substring(url.indexOf("%3Cloupan%3E") + 12,
                                url.indexOf("%3C/loupan%3E")));
                        Intent detailIntent = new Intent();
                        detailIntent.putExtra("buildingId", buildingId);
                        // The detail screen is opened with MainActivity.instance as the context,
                        // then the method returns without launching the intent it was given.
                        detailIntent.setClass(MainActivity.instance, BuildingDetailNewActivity.class);
                        launch(detailIntent);
                        return;
                    } else {
                        // Any other non-empty skipUrl opens in H5Activity, carrying the recdType,
                        // recdId and title extras set above.
                        intent.putExtra("url", url);
                        intent.setClass(this, H5Activity.class);
                    }
                } else {
                    intent.setClass(this, ProjectRecommendssActivity.class);
                }
            } else {
                intent.setClass(this, ProjectRecommendssActivity.class);
            }
        } else {
            intent.setClass(this, ProjectRecommendssActivity.class);
        }
        launch(intent);
         }
}

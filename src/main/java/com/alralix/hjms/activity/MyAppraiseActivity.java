/*
 * Shows the logged-in agency user's reviews in a paged XListView that supports pull-to-refresh and
 * pull-up load-more. onCreate builds the views and binds the listeners, and each onResume reloads
 * from page one. Every request goes through requestAppraises. When there is no network, that
 * method swaps the list for the no-network layout and sends nothing. Replies go to
 * AppraiseListCallback together with the load-more flag. onLoadMore reads the shared
 * appraiseResponse field to decide whether another page exists, and stopListLoading ends both of
 * the list's pull states once a request is done.
 */
package com.alralix.hjms.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.AppraiseAdapter;
import com.alralix.hjms.appraise.AppraiseBaseData;
import com.alralix.hjms.appraise.AppraiseBean;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyAppraiseActivity extends BaseActivity implements BuildingFiles, XListView.XListViewListener {

    static final String TAG = MyAppraiseActivity.class.getSimpleName();

    XListView listView;
    AppraiseAdapter appraiseAdapter;
    List<AppraiseBean> appraiseItems;

    private LinearLayout noWifiLayout;
    RelativeLayout noMessageLayout;

    AppraiseBaseData appraiseResponse;

    /**
     * Page number sent as "pageNo". It starts at 1 and is set back to 1 by every request that is
     * not a load-more, so only a load-more call can send a later page.
     */
    int pageNo = 1;

    /**
     * 网络请求
     */
    private NetManager httpHelper = new NetManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_my_appraise,1);
        setHeaderTitle("我的评价");
        initViews();
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The load runs on every resume, not only in onCreate, so coming back to this screen
        // fetches page one again with showLoading true.
        loadData();
    }

    /**
     * 加载我的评价数据
     */
    private void loadData() {

        requestAppraises(false, true, true);
    }

    /**
     * 绑定事件（点击事件与刷新事件）
     */
    private void bindListeners() {
        //无网络时点击重新加载
        noWifiLayout.setOnClickListener(new AppraiseRefreshClickListener(this));

        //listView的上拉刷新与下拉加载的监听器
        listView.setXListViewListener(this);
    }

    /**
     * 初始化
     */
    private void initViews() {
        noWifiLayout = (LinearLayout) findTypedView(R.id.no_wifi_refresh_layout);
        noMessageLayout = (RelativeLayout) findTypedView(R.id.no_message_view_layout);

        appraiseItems = new ArrayList<AppraiseBean>();
        appraiseAdapter = new AppraiseAdapter(context, appraiseItems);

        listView = (XListView) findTypedView(R.id.xlv_appraise);
        listView.setPullLoadEnable(true);
        listView.setPullEnabled(true);
        listView.setAdapter(appraiseAdapter);
        listView.setVisibility(View.GONE);
    }


    private String sampleJson = "{\"success\":true,\"msg\":\"查询成功\",\"code\":0,\"page\":" +
            "{\"pageNo\":null,\"pageSize\":20,\"totalCount\":0,\"pageCount\":0,\"numBegin\":1},\"data\":[{\"create_time\":\"2017-02-15 17:53:41\"," +
            "\"estateName\":\"作废·天鹅堡\",\"mobile\":\"13000000000\",\"customer_review_score\":\"8\",\"custName\":\"女士\",\"customer_review_summary\"" +
            ":\"是多少方的发的发的发的发顺丰的方式的范德萨发斯蒂芬斯蒂芬水电费第三方第三方士大夫士大夫的发的范甘迪发个梵蒂冈的发个发个非官方的法\"},{\"create_time\":\"2017-02-15 17:53:41\",\"estateName\":\"作废·天鹅堡11d的的发的发的发\",\"mobile\":\"13000000000\",\"customer_review_score\":\"8\",\"custName\":\"女士\",\"customer_review_summary\":\"是多少方的发的发的发的发方士大夫士大夫的发的范甘迪发个梵蒂冈的发个发个非官方的法\"}]}";


    /**
     * When lmadore is false, the page resets to 1; when it is true, the current pageNo is kept.
     * showLoading is passed to ApiCallback, and AppraiseListCallback also receives lmadore.
     */
    void requestAppraises(boolean lmadore, boolean refresh, boolean showLoading){
        // With no network, no request is made and the no-network layout replaces the list. Tapping
        // that layout goes through AppraiseRefreshClickListener.
        if (!NetManager.isNetworkAvailable(context)) {
            noWifiLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noWifiLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            if(!lmadore) {
                pageNo = 1;
            }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("messagename", "api/agency/agencyReview");
            params.put("pageNo", "" + pageNo);
            // Each request asks for a fixed 20 items.
            params.put("pageSize", "20");

            // getId is called on the app-wide user data with no null check, so that data must be
            // present when this runs.
            params.put("agencyUserId", "" + HjmsApp.getInstance().getUserData().getId()) ;

            NetManager.create().sendRequest(params, new NetManager.ApiCallback(AppraiseBaseData.class,
                    new AppraiseListCallback(MyAppraiseActivity.this, lmadore), MyAppraiseActivity.this, showLoading, false));
        }
    }

    @Override
    public void onRefresh() {
        if(!NetManager.isNetworkAvailable(context)){
            //没网
            listView.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.VISIBLE);
        } else {
            //有网，从第一页重新加载
            noWifiLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            pageNo = 1;
            // Pull-to-refresh reloads page one with showLoading false, unlike the resume load,
            // which passes true.
            requestAppraises(false, false, false);
        }
    }

    @Override
    public void onLoadMore() {
        if(!NetManager.isNetworkAvailable(context)) {
            //没网
            listView.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.VISIBLE);
        } else {
            //有网
            listView.setVisibility(View.VISIBLE);
            noWifiLayout.setVisibility(View.GONE);
            // A further page is requested only if an earlier response is stored and its page info
            // reports more pages. Otherwise the footer is stopped at once, for example before any
            // response has arrived.
            if (appraiseResponse !=null && hasMorePages(appraiseResponse.getPage()))  {
                requestAppraises(true, false, false);

            } else {
                listView.stopLoadMore();
            }

        }
    }

    /**
     * Clears both the refresh header and the load-more footer together, so the same call fits
     * after either kind of request.
     */
    final void stopListLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(true);
    }

}

/*
 * Shows the user's points and a paged list of point records fetched from the getDetailList
 * request, 20 records per page. onCreate reads the points from the app's cached user data, builds
 * the views, then sends the first page request and a user info request. Pull-down refresh resets
 * to page 1, and pull-up asks for the next page only while the stored response's page info reports
 * more pages. Every load checks connectivity first and swaps the network and no-network layouts,
 * and tapping the no-network layout repeats both requests. Replies go to callback objects that are
 * handed this activity.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.ScoreDetailAdapter;
import com.alralix.hjms.model.UserInfoResult;
import com.alralix.hjms.bean.score.ScoreDetail;
import com.alralix.hjms.bean.score.ScoreDetailList;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 积分明细界面
 */
public class ScoreDetailActivity extends BaseActivity implements
        View.OnClickListener, XListView.IXListViewListener {

    private Dialog loadingDialog;
    private LinearLayout haveWifiLayout; // 有网络时显示
    private LinearLayout noWifiLayout; // 没网络的时候显示
    private LinearLayout refreshLayout; // 点击刷新
    TextView pointsText; // 显示我的积分的TextView(全局)
    XListView detailListView; // 积分明细的listview
    ScoreDetailAdapter detailAdapter; // 积分的adapter(全局)
    ScoreDetailList detailResponse; // 返回的积分明细对象(全局)
    private int points; // 我的积分
    UserInfoResult userInfo;

    List<ScoreDetail> detailItems = new ArrayList<ScoreDetail>(); // listView数据实体类
    Boolean loading = false; // 是否在loding
    private int pageNo = 1; // 页码
    private Boolean refreshable = true; // 刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_score_detail, 1);
        setHeaderText("积分明细", "积分规则");
        // The number shown at start comes from the cached user data as it stands when the screen
        // opens, before the user info request below is sent.
        points = app.getUserData().getUser().getAdditional().getPoints();
        initViews();
        initData();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        haveWifiLayout = (LinearLayout) findTypedView(R.id.ll_score_detail_have_wifi);
        noWifiLayout = (LinearLayout) findTypedView(R.id.ll_score_detail_no_wifi);
        refreshLayout = (LinearLayout) findTypedView(R.id.layout_no_wifi_refresh);
        // Taps on the no-network layout reach onClick, which retries page 1 and the user info
        // together.
        noWifiLayout.setOnClickListener(this);
        // 我的积分
        pointsText = (TextView) findTypedView(R.id.tv_my_jifen);
        // 显示积分明细的xlistView
        detailListView = (XListView) findTypedView(R.id.lv_jifen_content);
        detailListView.setXListViewListener(this);
        // Both pull-up loading and pull-down refresh start enabled; onLoadMore turns pull-up off
        // once no further page is reported.
        detailListView.setPullLoadEnable(true);
        detailListView.setPullEnabled(true);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 显示我的积分
        pointsText.setText("" + points);
        // 加载积分明细
        loadDetailList("1");
        // 获取用户信息
        loadUserInfo();
        // The adapter is built over detailItems, the list object this activity keeps, so the
        // activity and the adapter share one list.
        detailAdapter = new ScoreDetailAdapter(context, detailItems);
        detailListView.setAdapter(detailAdapter);
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("messagename", "userinfo");
        NetManager.create().sendRequest(map,
                new NetManager.ApiCallback(UserInfoResult.class,
                        new ScoreDetailCallback(this), this, true, false));
    }

    /**
     * 获取积分明细的数据
     * 
     * @param pageSize 页码
     */
    private void loadDetailList(String pageSize) {
        // When offline, the layouts are swapped, the list indicators stop and no request is sent.
        // The no-network layout is clickable, and tapping it retries from page 1.
        if (!NetManager.isNetworkAvailable(this)) {
            haveWifiLayout.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.VISIBLE);
            stopRefreshing();
        } else {
            haveWifiLayout.setVisibility(View.VISIBLE);
            noWifiLayout.setVisibility(View.GONE);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("messagename", "api/agency/goods/getDetailList");
            map.put("pageNo", pageSize);
            map.put("pageSize", "20");
            NetManager.create().sendRequest(map,
                    new NetManager.ApiCallback(ScoreDetailList.class,
                            new ScoreListCallback(this), this, true, false));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_score_detail_no_wifi:
            case R.id.layout_no_wifi_refresh:
                // 刷新
                loadDetailList("1");
                // 获取用户信息
                loadUserInfo();
                break;
        }

    }

    @Override
    protected void onHeaderRightClick() {
        // 页面跳转到积分规则
        Intent intent = new Intent(context, ScoreRuleActivity.class);
        // Reached through the header's right-hand text, which onCreate sets to the rules label.
        launch(intent);
    }

    /**
     * 停止刷新
     */
    final void stopRefreshing() {
        detailListView.stopRefresh();
        detailListView.stopLoadMore();
        detailListView.setRefreshTime(true);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // 初始化
        loading = false;
        // Back to page 1 so that the next load-more asks for page 2.
        pageNo = 1;
        // 重新请求
        loadDetailList("" + pageNo);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // 刷新
        refreshable = false;
        LogUtil.verbose("devtag", "num:" + pageNo);
        // While detailResponse is null or its page info reports no further page, nothing is
        // requested; the indicators stop and pull-up loading is switched off.
        if (detailResponse != null && hasMorePages(detailResponse.getPage())) {
            loading = true;
            // The page number advances only when online: at page 3 with no network, page 3 is
            // passed again and loadDetailList just shows the no-network layout, so no page is
            // skipped when the user later retries.
            if (NetManager.isNetworkAvailable(this)) {
                pageNo++;
            }
            loadDetailList("" + pageNo);
            LogUtil.verbose("devtag", "++num :" + pageNo);
        } else {
            stopRefreshing();
            detailListView.setPullLoadEnable(false);
        }

    }

}

/*
 * Confirms a successful report and shows the report's filing message, visit rule and validity
 * period, together with a list of recommended estates. onCreate reads the estate and customer ids
 * from the intent, requests recommendations for that pair and binds the retry and item clicks, and
 * the request carries a ReportSuccessCallback built on this activity. updateViews renders whatever
 * the response field holds, so response has to be assigned before it is called. The header's right
 * button, "完成", closes the screen.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.report.ReportSuccessBaseData;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.net.NetManager.ApiCallback;
import com.alralix.hjms.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportSuccessActivity extends BaseActivity {

    LinearLayout noWifiLayout;
    private RelativeLayout noMessageLayout;
    private MyListView buildingList;
    private BuildingListAdapter adapter;
    private List<Building> resultList;
    private TextView filingTimeText;
    private TextView lookRuleText;
    private TextView activeTimeText;
    private LinearLayout recommendLayout;
    LinearLayout reportInfoLayout;
    /**
     * Read by updateViews; nothing in this class assigns it.
     */
    ReportSuccessBaseData response;
    private String estateId;
    private String custId;
    private Intent intent;
    private String fromActivity;
    private NetManager apiClient = new NetManager();

    /**
     * initViews reads the extras and finds the views, so it must run before
     * bindListeners and loadRecommendEstates, which use both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_report_success, 1);
        setHeaderText("报备成功", "完成");
        initViews();
        bindListeners();
        loadRecommendEstates();
    }

    private void bindListeners() {
        noWifiLayout.setOnClickListener(this);
        buildingList.setOnItemClickListener(new ReportSuccessItemClickListener(this));
    }

    /**
     * The "完成" header button only finishes the activity and sets no result.
     */
    @Override protected void onHeaderRightClick() {
        super.onHeaderRightClick();
        finish();
    }

    public void initViews() {
        fromActivity = getIntent().getStringExtra("fromActivity");
        estateId = getIntent().getStringExtra("estateId");
        custId  = getIntent().getStringExtra("custId");
        noWifiLayout =(LinearLayout) findTypedView(com.alralix.hjms.R.id.no_wifi_refresh_layout);
        noMessageLayout = (RelativeLayout) findTypedView(com.alralix.hjms.R.id.no_message_view_layout);
        buildingList = (MyListView) findTypedView(com.alralix.hjms.R.id.lv_building);
        filingTimeText = (TextView) findTypedView(com.alralix.hjms.R.id.tv_filing_time);
        lookRuleText = (TextView) findTypedView(com.alralix.hjms.R.id.tv_look_rule);
        activeTimeText = (TextView) findTypedView(com.alralix.hjms.R.id.tv_active_time);
        recommendLayout = (LinearLayout) findTypedView(com.alralix.hjms.R.id.ll_recommend);
        reportInfoLayout = (LinearLayout) findTypedView(com.alralix.hjms.R.id.ll_report_info);
        // The adapter starts with an empty list, so the list view shows nothing until updateViews
        // hands it results.
        resultList = new ArrayList<Building>();
        adapter = new BuildingListAdapter(context, resultList);
        buildingList.setAdapter(adapter);
    }

    final void updateViews() {
        // All three texts and the list come from response.getData(), so response, its data and its
        // result list must all be non-null here.
        filingTimeText.setText(response.getData().getRecomMess() );
        lookRuleText.setText(response.getData().getCustomerVisteRule());
        activeTimeText.setText(response.getData().getCustomerEffective());
        adapter.update(response.getData().getResult());
        // An empty result hides both the recommendation heading and the list, so no empty section
        // is shown; one or more results show both.
        if(response.getData().getResult().size()>0){
            recommendLayout.setVisibility(View.VISIBLE);
            buildingList.setVisibility(View.VISIBLE);
        }else{
            recommendLayout.setVisibility(View.GONE);
            buildingList.setVisibility(View.GONE);
        }
    }

    private void loadRecommendEstates() {
        // Without network only the placeholder is shown; tapping it runs this method again.
        if (!NetManager.isNetworkAvailable(context)) {
            noWifiLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            noWifiLayout.setVisibility(View.GONE);
        }
        HashMap params = new HashMap();
        // Besides the API path, the request sends estateId and custId exactly as read from the
        // intent, which are null when an extra is missing.
        params.put("messagename", "api/agency/estate/recommendEstateList");
        params.put("estateId", estateId);
        params.put("custId", custId);
        Class<?> responseType = ReportSuccessBaseData.class;
        ApiCallback callback = new ApiCallback(responseType, new ReportSuccessCallback(this), this, true, false);
        NetManager.create().sendRequest(params, callback);
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.no_wifi_refresh_layout:
                loadRecommendEstates();
                break;
            default:
                break;
        }
    }
}

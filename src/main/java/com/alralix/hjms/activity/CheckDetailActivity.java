/*
 * Shows the user's commission records as a paged list, loading 20 records per page from the wealth
 * list API. Pull-up load-more is on and pull-down refresh is off. loadPage either shows the
 * no-network layout or sends the request, whose result goes to CheckDetailCallback; wealthPage and
 * wealthItems hold the latest page info and the records gathered so far. onLoadMore reads
 * wealthPage to decide whether to ask for the next page, so a page must have loaded before
 * load-more is used. Tapping the no-message text sets a "signTrue" flag and opens MainActivity.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.CheckDetailAdapter;
import com.alralix.hjms.model.CommissionRecord;
import com.alralix.hjms.model.CommissionRecordResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckDetailActivity extends BaseActivity implements
        XListView.XListViewListener {

    RelativeLayout noWifiRefreshLayout;
    @SuppressWarnings("unused")
    private LinearLayout headerLayout;
    private LinearLayout wifiLayout;
    XListView listView;
    CheckDetailAdapter adapter;
    private LinearLayout checkLayout;

    CommissionRecordResponse wealthPage;
    /**
     * Records gathered across pages; in this class it is cleared only when the no-network layout
     * is tapped.
     */
    List<CommissionRecord> wealthItems = new ArrayList<CommissionRecord>();
    /**
     * 1-based page number, raised by one before each load-more request.
     */
    private int pageNo = 1;

    private PreferenceHelper messageHelper;
    private TextView noMessageText;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.check_detail, 1);
        setHeaderTitle("业绩明细(元)");
        initViews();
        setListeners();
        loadPage(pageNo);
    }

    @SuppressWarnings("deprecation")
    private void initViews() {
        listView = (XListView) findTypedView(R.id.lv_check_detail);
        checkLayout = (LinearLayout) findTypedView(R.id.ll_check);
        wifiLayout = (LinearLayout) findTypedView(R.id.ll_check_detail_wifi);
        noWifiRefreshLayout = (RelativeLayout) findTypedView(R.id.ll_check_detail_view);
        noMessageText = (TextView) findTypedView(R.id.tv_nomessage_check);
        // Draws the no-message text underlined, with anti-aliasing turned on in the same paint.
        noMessageText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        noMessageText.getPaint().setAntiAlias(true);
        messageHelper = new PreferenceHelper(context, "signCheck");
    }

    public void setListeners() {
        noMessageText.setOnClickListener(this);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        // Only pull-up loading is enabled, which matches the empty onRefresh.
        listView.setPullRefreshEnable(false);
        wifiLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.ll_check_detail_wifi:
            // 重新加载第一页
            wealthItems.clear();
            pageNo = 1;
            loadPage(pageNo);
            break;
        case R.id.tv_nomessage_check:
            Intent intent = new Intent(context, MainActivity.class);
            messageHelper.putBoolean("signTrue", true);
            launch(intent);
            break;
        default:
            break;
        }

    }

    public void loadPage(final int page) {
        // With no network, no request is sent; the retry layout is shown, and the list and the
        // check layout are hidden.
        if (!NetManager.isNetworkAvailable(this)) {
            wifiLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            checkLayout.setVisibility(View.GONE);
        } else {
            wifiLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            checkLayout.setVisibility(View.VISIBLE);

            final HashMap<String, String> params = new HashMap<String, String>();
            params.put("messagename", "api/agency/wealth/list");
            // The page goes as a string, e.g. page 3 with pageSize 20 asks for records 41 to 60.
            params.put("pageNo", page + "");
            params.put("pageSize", "20");
            NetManager.create().sendRequest(
                    params,
                    new NetManager.ApiCallback(CommissionRecordResponse.class,
                            new CheckDetailCallback(this), this, true, false));
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Needs wealthPage from an earlier response. When no further page exists, the footer stops
        // and pull-up loading is switched off.
        if (hasMorePages(wealthPage.getPage())) {
            pageNo++;
            loadPage(pageNo);
        } else {
            stopLoading();
            listView.setPullLoadEnable(false);
        }
    }

    /**
     * Ends both the refresh and load-more states of the list and updates its refresh time.
     */
    final void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(true);
    }
}

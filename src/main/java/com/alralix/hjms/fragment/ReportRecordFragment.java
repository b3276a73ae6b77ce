/*
 * Shows a paged list of report records for one customer group, loading twenty rows per page
 * through an XListView whose pull-to-refresh is disabled but whose load-more footer is active. The
 * group id is set on the instance by newInstance and sent with every list request, along with the
 * last city as keyword when one is set. A separate request fetches customer counts per status, and
 * loadInitialData decides whether it is needed. Every request first checks connectivity and
 * otherwise shows the no-network panel; responses go to callback objects constructed with this
 * fragment, and stopLoading resets the list's indicators.
 */
package com.alralix.hjms.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.ReportRecordActivity;
import com.alralix.hjms.adapter.ReportRecordAdapter;
import com.alralix.hjms.report.CustomerCountEntry;
import com.alralix.hjms.report.ReportRecordBaseData;
import com.alralix.hjms.report.ReportRecordBean;
import com.alralix.hjms.report.ReportRecordCountBaseData;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.view.XListView;

import java.util.HashMap;
import java.util.List;

public class ReportRecordFragment extends BaseFragment implements View.OnClickListener,
        XListView.XListViewListener {

    private NetManager requester = new NetManager();

    int groupId;
    Handler handler;

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * The status doubles as the group id: it is stored in the bundle and also set directly on the
     * instance together with the handler.
     */
    public static ReportRecordFragment newInstance(int status, Handler handler) {
        ReportRecordFragment rFragment = new ReportRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        rFragment.setHandler(handler);
        rFragment.setGroupId(status);
        rFragment.setArguments(bundle);
        return rFragment;
    }

    List<ReportRecordBean> records;

    ReportRecordAdapter adapter;

    XListView listView;
    ReportRecordBaseData pageData;
    ReportRecordCountBaseData countData;
    int page = 1;
    private LinearLayout noWifiLayout;
    RelativeLayout noMessageLayout;
    private Dialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The root is inflated once and then detached from any previous parent before reuse,
        // because a view cannot be added to a second container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.report_record_layout, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Views must be bound before loadInitialData runs, since it touches noWifiLayout and
        // listView.
        initViews();
        loadInitialData();
        bindListeners();
        return rootView;
    }

    private void initViews() {
        noWifiLayout = (LinearLayout) rootView.findViewById(R.id.no_wifi_refresh_layout);
        noMessageLayout = (RelativeLayout) rootView.findViewById(R.id.no_message_view_layout);
        listView = (XListView) rootView.findViewById(R.id.lv_reportrecord);
        // The adapter is built on every view creation over the current records field.
        adapter = new ReportRecordAdapter(hostActivity, records);
        listView.setAdapter(adapter);
        // Pull-to-refresh is switched off, but the registered listener still receives onLoadMore
        // when the footer is reached.
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new ReportRecordItemClickListener(this));
        noWifiLayout.setOnClickListener(new ReportRecordRefreshListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 201 from a launched screen reloads the first page with a progress dialog and
        // re-fetches the per-status counts; the request code is not checked.
        switch (resultCode) {
            case 201:
                loadRecords(false, true);
                loadCustomerCount();
                break;
            default:
                break;
        }
    }

    private void loadCustomerCount() {
        if (!NetManager.isNetworkAvailable(hostActivity)) {
            noWifiLayout.setVisibility(View.VISIBLE);
        } else {
            noWifiLayout.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put("messagename", "api/estateCustomer/customer/getCustomerCountByStatus");
            // The keyword is added only when a last city is set, so an empty city omits the
            // parameter rather than sending an empty value.
            if (!TextUtils.isEmpty(HjmsApp.getInstance().getLastCity())) {
                params.put("keyword", HjmsApp.getInstance().getLastCity());
            }
            NetManager
                    .create()
                    .sendRequest(
                            params,
                            new NetManager.ApiCallback(
                                    ReportRecordCountBaseData.class,
                                    new CustomerCountCallback(this),
                                    (ReportRecordActivity) hostActivity, true, false));
        }
    }

    /**
     * When append is false, page is reset to 1; when it is true, the current page is sent
     * unchanged, so page must already point at the wanted page before the call. append is also
     * passed on to the list callback together with this fragment.
     */
    public void loadRecords(boolean append, boolean showProgress) {
        if (!NetManager.isNetworkAvailable(hostActivity)) {
            noWifiLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noWifiLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            if (!append) {
                this.page = 1;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("messagename", "api/estateCustomer/customer/reportedRecordList");
            params.put("page", this.page + "");
            // Page size is fixed at 20 rows per request.
            params.put("pageSize", "20");
            params.put("groupId", getGroupId() + "");
            if (!TextUtils.isEmpty(HjmsApp.getInstance().getLastCity())) {
                params.put("keyword", HjmsApp.getInstance().getLastCity());
            }

            NetManager
                    .create()
                    .sendRequest(
                            params,
                            new NetManager.ApiCallback(
                                    ReportRecordBaseData.class,
                                    new CustomerListCallback(this, append),
                                    (ReportRecordActivity) hostActivity, showProgress, false));
        }
    }

    /**
     * 加载第一页，必要时刷新各状态的客户数量
     **/
    public void loadInitialData() {
        loadRecords(false, true);
        // 没有请求过，或者切换到主分群，就再次请求一次
        if (getGroupId() == 0
                || null == countData
                || (countData.getData().getCustomerCountList().size() > 0
                        && countData.getData().getCustomerCountList().get(0).count == 0)) {
            loadCustomerCount();
        }
    }

    @Override
    public void onRefresh() {
        if (!NetManager.isNetworkAvailable(hostActivity)) {
            listView.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.VISIBLE);
        } else {
            noWifiLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            page = 1;
            // Reloads the first page without a progress dialog.
            loadRecords(false, false);
        }
    }

    @Override
    public void onLoadMore() {
        if (!NetManager.isNetworkAvailable(hostActivity)) {
            listView.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            noWifiLayout.setVisibility(View.GONE);
            // A next page is requested only when a previous response is stored in pageData and
            // hasNextPage accepts its page info; otherwise the footer's loading state is stopped
            // at once so it does not keep spinning.
            if (pageData != null && hasNextPage(pageData.getPage())) {
                loadRecords(true, false);
            } else {
                listView.stopLoadMore();
            }
        }
    }

    /**
     * 停止刷新和加载更多
     */
    final void stopLoading() {
        // Clears both the refresh and load-more indicators and updates the displayed refresh time,
        // so it fits after either kind of request.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(true);
    }

    @Override
    public void onClick(View v) {}
}

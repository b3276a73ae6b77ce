/*
 * Fetches and lists car booking records 20 per page, with an optional keyword filter and a
 * no-network fallback view. onCreateView inflates and wires the views once, then onResume calls
 * search, which resets to page one and calls loadData; the list's pull-to-refresh and
 * pull-to-load-more gestures reach onRefresh and onLoadMore. loadData hands the server reply to a
 * callback built with this fragment and the initLoading flag, and finishRefresh lets that callback
 * end the list's loading indicators. The page counter, the keyword and the last response are the
 * state these paths share.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseDownLoadFragment;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.AboutCarActivity;
import com.alralix.hjms.activity.AboutCarInfoActivity;
import com.alralix.hjms.adapter.AboutCarAdapter;
import com.alralix.hjms.orderca.OrderCarBaseData;
import com.alralix.hjms.orderca.OrderCarBean;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The package-private fields can be read and written by the click listeners and the callback in
 * this package, each of which is handed this fragment instance.
 */
public class AboutOrderCarFragment extends BaseDownLoadFragment implements View.OnClickListener, BuildingFiles,
        XListView.XListViewListener {
    private static final String TAG = "AboutOrderCarFragment";
    XListView listView;
    List<OrderCarBean> items;
    AboutCarAdapter adapter;
    /**
     * Page number sent with each request; loadData sets it back to 1 unless the load is a
     * load-more, in which case the current value is sent unchanged.
     */
    int pageNo = 1;
    private LinearLayout carInfoLayout;

    // 空页面
    RelativeLayout noMessageLayout;
    private LinearLayout noWifiLayout;
    TextView noMessageText;
    /**
     * None of this class's own methods assign it; while it is null, onLoadMore never requests
     * another page.
     */
    OrderCarBaseData response;
    private NetManager apiClient = new NetManager();

    private String keyword;

    /**
     * Stores the filter without fetching; the next onResume or search call sends it.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated and the listeners bound only on the first call; a reused rootView
        // keeps its existing wiring.
        if (rootView == null) {
            rootView = inflater
                    .inflate(R.layout.fragment_order_car, container, false);
            initViews();
            bindListeners();
        }
        return rootView;
    }

    @Override
    protected void requestBuildingList(boolean islocalShow, boolean isInRefresh) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page one on every resume with the stored keyword, so a null keyword gives the
        // unfiltered list.
        search(keyword);
    }

    private void initViews() {
        noWifiLayout = (LinearLayout) findView(R.id.no_wifi_refresh_layout);
        noMessageLayout = (RelativeLayout) findView(R.id.no_message_view_layout);

        carInfoLayout = (LinearLayout) findView(R.id.ll_car_info);
        noMessageText = (TextView) findView(R.id.tv_nomessage);

        items = new ArrayList<OrderCarBean>();

        adapter = new AboutCarAdapter(hostActivity, items);
        listView = (XListView) findView(R.id.xl_order_car);
        listView.setPullLoadEnable(true);
        listView.setPullEnabled(true);
        listView.setAdapter(adapter);
        // Hidden until loadData confirms a connection, so no empty list shows before the first
        // request.
        listView.setVisibility(View.GONE);
    }

    public void search(String keyword) {
        // Passing initLoading false makes loadData reset pageNo to 1, so every search starts from
        // the first page.
        this.keyword = keyword;
        loadData(false, true);
    }

    private void bindListeners() {
        carInfoLayout.setOnClickListener(this);
        noWifiLayout.setOnClickListener(new ReloadClickListener(this));
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AboutOrderCarItemClickListener2(this));
    }

    private String mockResponse = "{\"success\":true,\"msg\":\"\",\"code\":0,\"page\":{\"pageNo\":1,\"pageSize\":10,\"totalCount\":24,\"pageCount\":3,\"numBegin\":1},\"data\":{\"customerList\":[{\"phoneList\":[{\"totalPhone\":null,\"hidingPhone\":\"13000000000\"}],\"count\":2,\"buildingName\":\"流程用的dfd反对反对反对法楼盘22\",\"trystCar\":\"去预约\",\"status\":\"已报备\",\"buildingCustomerId\":1,\"url\":\"\",\"customerId\":20,\"priceMin\":null,\"name\":\"张三1\",\"showURL\":false,\"priceMax\":null,\"typeList\":null,\"bedroomNum\":[],\"buildingId\":2,\"optType\":\"已确课\"},{\"phoneList\":[{\"totalPhone\":null,\"hidingPhone\":\"13000000000\"}],\"count\":2,\"buildingName\":\"流程用的楼盘22\",\"trystCar\":\"去预约\",\"status\":\"已报备\",\"buildingCustomerId\":1,\"url\":\"\",\"customerId\":20,\"priceMin\":null,\"name\":\"张三2\",\"showURL\":false,\"priceMax\":null,\"typeList\":null,\"bedroomNum\":[],\"buildingId\":2,\"optType\":\"已确课\"},{\"phoneList\":[{\"totalPhone\":null,\"hidingPhone\":\"13000000000\"}],\"count\":2,\"buildingName\":\"流程用的楼盘22\",\"trystCar\":\"去预约\",\"status\":\"已报备\",\"buildingCustomerId\":1,\"url\":\"\",\"customerId\":20,\"priceMin\":null,\"name\":\"张三3\",\"showURL\":false,\"priceMax\":null,\"typeList\":null,\"bedroomNum\":[],\"buildingId\":2,\"optType\":\"已确课\"},{\"phoneList\":[{\"totalPhone\":null,\"hidingPhone\":\"13000000000\"}],\"count\":2,\"buildingName\":\"流程用的楼盘22\",\"trystCar\":\"去预约\",\"status\":\"已报备\",\"buildingCustomerId\":1,\"url\":\"\",\"customerId\":20,\"priceMin\":null,\"name\":\"张三4\",\"showURL\":false,\"priceMax\":null,\"typeList\":null,\"bedroomNum\":[],\"buildingId\":2,\"optType\":\"已确课\"},{\"phoneList\":[{\"totalPhone\":null,\"hidingPhone\":\"13000000000\"}],\"count\":2,\"buildingName\":\"流程用的楼盘22\",\"trystCar\":\"去预约\",\"status\":\"已报备\",\"buildingCustomerId\":1,\"url\":\"\",\"customerId\":20,\"priceMin\":null,\"name\":\"张三5\",\"showURL\":false,\"priceMax\":null,\"typeList\":null,\"bedroomNum\":[],\"buildingId\":2,\"optType\":\"已确课\"},{\"phoneList\":[{\"totalPhone\":null,\"hidingPhone\":\"13000000000\"}],\"count\":2,\"buildingName\":\"流程用的楼盘22\",\"trystCar\":\"去预约\",\"status\":\"已报备\",\"buildingCustomerId\":1,\"url\":\"\",\"customerId\":20,\"priceMin\":null,\"name\":\"张三6\",\"showURL\":false,\"priceMax\":null,\"typeList\":null,\"bedroomNum\":[],\"buildingId\":2},{\"phoneList\":[{\"totalPhone\":null,\"hidingPhone\":\"13000000000\"}],\"count\":2,\"buildingName\":\"流程用的楼盘22\",\"trystCar\":\"去预约\",\"status\":\"已报备\",\"buildingCustomerId\":1,\"url\":\"\",\"customerId\":20,\"priceMin\":null,\"name\":\"张三7\",\"showURL\":false,\"priceMax\":null,\"typeList\":null,\"bedroomNum\":[],\"buildingId\":2},{\"phoneList\":[{\"totalPhone\":null,\"hidingPhone\":\"13000000000\"}],\"count\":2,\"buildingName\":\"流程用的楼盘22\",\"trystCar\":\"去预约\",\"status\":\"已报备\",\"buildingCustomerId\":1,\"url\":\"\",\"customerId\":20,\"priceMin\":null,\"name\":\"张三8\",\"showURL\":false,\"priceMax\":null,\"typeList\":null,\"bedroomNum\":[],\"buildingId\":2},{\"phoneList\":[{\"totalPhone\":null,\"hidingPhone\":\"13000000000\"}],\"count\":2,\"buildingName\":\"流程用的楼盘22\",\"trystCar\":\"去预约\",\"status\":\"已报备\",\"buildingCustomerId\":1,\"url\":\"\",\"customerId\":20,\"priceMin\":null,\"name\":\"张三9\",\"showURL\":false,\"priceMax\":null,\"typeList\":null,\"bedroomNum\":[],\"buildingId\":2},{\"phoneList\":[{\"totalPhone\":null,\"hidingPhone\":\"13000000000\"}],\"count\":2,\"buildingName\":\"流程用的楼盘22\",\"trystCar\":\"去预约\",\"status\":\"已报备\",\"buildingCustomerId\":1,\"url\":\"\",\"customerId\":20,\"priceMin\":null,\"name\":\"张三10\",\"showURL\":false,\"priceMax\":null,\"typeList\":null,\"bedroomNum\":[],\"buildingId\":2}]}}";

    public void loadData(boolean initLoading, boolean isLoading) {

        // Without a connection only the views are toggled; it returns before building the request,
        // so pageNo is left as it was.
        if (!NetManager.isNetworkAvailable(hostActivity)) {
            noWifiLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        } else {
            noWifiLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // For example, a load-more after pageNo was set to 3 sends page "3", while a refresh
            // or a search sends page "1".
            if (!initLoading) {
                pageNo = 1;
            }
            // With keyword "abc" the map holds messagename, page "1", pageSize "20" and keyword
            // "abc"; with a null or empty keyword the keyword entry is absent.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("messagename", "api/estateCustomer/customer/trystCarReportedRecordList");
            map.put("page", "" + pageNo);
            map.put("pageSize", "20");
            if (!TextUtils.isEmpty(keyword)) {
                map.put("keyword", keyword);
            }
            // The cast requires the host activity to be an AboutCarActivity; otherwise a
            // ClassCastException is thrown before the request is sent.
            NetManager.create().sendRequest(map, new NetManager.ApiCallback(
                    OrderCarBaseData.class, new AboutOrderCarCallback(this,
                    initLoading), (AboutCarActivity) hostActivity, true,
                    false));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_car_info:
                // 友盟统计
                com.umeng.analytics.MobclickAgent.onEvent(hostActivity,
                        "yckf_help");

                launch(new Intent(hostActivity,
                        AboutCarInfoActivity.class));
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Shows the same no-network state as loadData when offline; online it requests page one.
        if (!NetManager.isNetworkAvailable(hostActivity)) {
            listView.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.VISIBLE);
        } else {
            noWifiLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            pageNo = 1;
            loadData(false, false);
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
            // hasNextPage is inherited and judges the page info of the last reply; when it says
            // no, or before any reply exists, stopLoadMore closes the footer without sending a
            // request.
            if (response != null && hasNextPage(response.getPage())) {
                loadData(true, false);
            } else {
                listView.stopLoadMore();
            }
        }
    }

    /**
     * Stops both the header and footer animations and records the refresh time; being final and
     * package-private, it can be called from within this package but not overridden.
     */
    final void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(true);
    }

}

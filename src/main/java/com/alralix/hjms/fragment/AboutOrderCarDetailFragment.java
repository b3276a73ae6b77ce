/*
 * Shows a paged, keyword-filterable list of car appointment records fetched from the server,
 * switching between the list and a no-network view. onCreateView inflates the layout once and
 * wires the views, onResume and search both reload the first page, and the list's pull gestures
 * call back into onRefresh and onLoadMore. Each request is sent by loadData with a callback that
 * receives this fragment and the initLoading flag, and finishRefresh gives that callback a way to
 * end the list's loading indicators. pageNo and keyword are the state shared by all these paths.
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
import com.alralix.hjms.adapter.AboutCarDetailAdapter;
import com.alralix.hjms.orderca.OrderCarRecordDetailBaseData;
import com.alralix.hjms.orderca.OrderCarRecordDetailBean;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AboutOrderCarDetailFragment extends BaseDownLoadFragment implements View.OnClickListener,
		BuildingFiles, XListView.XListViewListener {
    private static final String TAG = "AboutOrderCarDetailFragment";
	XListView listView;
	List<OrderCarRecordDetailBean> items;
	AboutCarDetailAdapter adapter;
	/**
	 * Sent as the "page" parameter; loadData resets it to 1 for any load whose initLoading is
	 * false and keeps it unchanged for a load-more request.
	 */
	int pageNo = 1;
	private LinearLayout carInfoLayout;

	// 空页面
	RelativeLayout noMessageLayout;
	private LinearLayout noWifiLayout;
	private TextView noMessageText;
	/**
	 * Last parsed server reply; onLoadMore reads its page info to decide whether another page
	 * exists, and while it is null no further page is requested.
	 */
	OrderCarRecordDetailBaseData response;
	private NetManager apiClient = new NetManager();

    private String keyword;

    /**
     * Only stores the filter; nothing is fetched until search or onResume runs.
     */
    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  		super.onCreateView(inflater, container, savedInstanceState);
		// rootView survives view recreation, so the layout is inflated and the listeners are bound
		// only the first time, and later calls return the same view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_order_car_detail, container, false);
			initViews();
			// Must follow initViews, because it uses the views that initViews looks up.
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
				// Every return to the foreground reloads page one with the current keyword; a null
				// keyword gives an unfiltered list.
				search(keyword);
	}

	private void initViews() {
		noWifiLayout = (LinearLayout) findView(R.id.no_wifi_refresh_layout);
		noMessageLayout = (RelativeLayout) findView(R.id.no_message_view_layout);

		carInfoLayout = (LinearLayout) findView(R.id.ll_car_info);
        noMessageText = (TextView) findView(R.id.tv_nomessage);

		items = new ArrayList<OrderCarRecordDetailBean>();

		adapter = new AboutCarDetailAdapter(hostActivity, items);
		listView = (XListView) findView(R.id.xl_order_car_detail);
        listView.setPullLoadEnable(true);
        listView.setPullEnabled(true);
		listView.setAdapter(adapter);
        // Stays hidden until loadData finds a network connection.
        listView.setVisibility(View.GONE);
	}

    public void search(String keyword){
        this.keyword = keyword;
        loadData(false, true);
    }

	private void bindListeners() {
		carInfoLayout.setOnClickListener(this);
		noWifiLayout.setOnClickListener(new AboutOrderCarDetailClickListener(this));
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new AboutOrderCarItemClickListener(this));
	}

	private String mockResponse = "{\"success\":true,\"msg\":\"\",\"code\":0,\"page\":{\"pageNo\":1,\"pageSize\":10,\"totalCount\":24,\"pageCount\":3,\"numBegin\":1},\"data\":{\"customerList\":[{\"showURL\":false,\"url\":\"\",\"estateAppointCarID\":0,\"customerName\":\"客户1\",\"customerMobile\":\"18311111111\",\"buildingName\":\"流程用ddf打发打发打发打发地方的楼盘22\",\"status\":\"已约车\",\"statusId\":\"0\",\"createTime\":\"2016-06-23 20:42:29\",\"optType\":\"已确课\"},{\"showURL\":false,\"url\":\"\",\"estateAppointCarID\":1,\"customerName\":\"客户2\",\"customerMobile\":\"18311111111\",\"buildingName\":\"流程用的楼盘22\",\"status\":\"已分配\",\"statusId\":\"1\",\"createTime\":\"2016-06-23 20:42:29\",\"optType\":\"已确课\"},{\"showURL\":false,\"url\":\"\",\"estateAppointCarID\":2,\"customerName\":\"客户2\",\"customerMobile\":\"18311111111\",\"buildingName\":\"流程用的楼盘22\",\"status\":\"已出发\",\"statusId\":\"2\",\"createTime\":\"2016-06-23 20:42:29\",\"optType\":\"已确课\"},{\"showURL\":false,\"url\":\"\",\"estateAppointCarID\":3,\"customerName\":\"客户2\",\"customerMobile\":\"18311111111\",\"buildingName\":\"流程用的楼盘22\",\"status\":\"已送达\",\"statusId\":\"3\",\"createTime\":\"2016-06-23 20:42:29\",\"optType\":\"已确课\"},{\"showURL\":false,\"url\":\"\",\"estateAppointCarID\":4,\"customerName\":\"客户2\",\"customerMobile\":\"18311111111\",\"buildingName\":\"流程用的楼盘22\",\"status\":\"已作废\",\"statusId\":\"4\",\"createTime\":\"2016-06-23 20:42:29\"}]}}";
	public void loadData(boolean initLoading, boolean isLoading) {
		// Offline, the list is hidden in favour of the no-network view and no request is made.
		if (!NetManager.isNetworkAvailable(hostActivity)) {
			noWifiLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
			return;
		}
		else {
			noWifiLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
			// initLoading true means load more: pageNo is sent as it stands, so it must already
			// hold the page wanted.
			if (!initLoading) {
				pageNo = 1;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("messagename", "api/estateCustomer/customer/trystCarRecordList");
			map.put("page", "" + pageNo);
            map.put("pageSize", "20");
            // TextUtils.isEmpty treats null and "" alike, so the keyword parameter is left out in
            // both cases rather than sent empty.
            if (!TextUtils.isEmpty(keyword)){
                map.put("keyword", keyword);
            }
			// The host activity is cast to AboutCarActivity, so hosting this fragment in any other
			// activity throws ClassCastException here.
			NetManager.create().sendRequest(map, new NetManager.ApiCallback(OrderCarRecordDetailBaseData.class,new AboutOrderCustomerCallback(this, initLoading),(AboutCarActivity)
					hostActivity, true, false));
		}
	}

	@Override
	public void onClick(View v) {
      switch (v.getId()){
          case R.id.ll_car_info:
            // 友盟统计
            com.umeng.analytics.MobclickAgent.onEvent(hostActivity, "yckf_help");

            launch(new Intent(hostActivity, AboutCarInfoActivity.class));
          default:
              break;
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
            // No request is sent before a first response exists or once the last page has been
            // reached; stopLoadMore then just ends the footer's loading state.
            if (response != null && hasNextPage(response.getPage())) {
                loadData(true, false);
            } else {
                listView.stopLoadMore();
            }
        }
	}

	/**
	 * Ends both pull indicators together, since a finished request may have been started by either
	 * gesture.
	 */
	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(true);
	}

}

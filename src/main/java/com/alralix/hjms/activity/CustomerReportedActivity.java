/*
 * Lists the customers reported for one building, whose id arrives as the "reportedId" extra.
 * loadCustomers posts buildingCustomerList and ReportedCustomerListCallback handles the reply,
 * while the adapter shares customerList. Through its listener the adapter reports a revoke tap,
 * which posts revokeRecommendation with RevokeRecommendationCallback, and a row selection, which
 * opens CustomerDetailsActivity. Pull-to-refresh and load-more only stop their indicators and
 * stamp the refresh time; neither requests data.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.ReportedCustomerAdapter;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.ReportedCustomer;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.net.NetManager.ApiCallback;
import com.alralix.hjms.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerReportedActivity extends BaseActivity implements ReportedCustomerAdapter.ReportedCustomerListener, XListView.IXListViewListener {
	private XListView listView;
	ReportedCustomerAdapter adapter;
	List<ReportedCustomer> customerList = new ArrayList<ReportedCustomer>();
	private String buildingId;
	RelativeLayout noMessageLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.customer_reported_main, 1);
		setHeaderTitle("我的客户");
		readIntent();
		initViews();
		loadCustomers();
	}

	private void readIntent() {
		buildingId = getIntent().getStringExtra("reportedId");
	}

	private void initViews() {
		noMessageLayout = (RelativeLayout) findViewById(R.id.layout_no_message_view);

		listView = (XListView) findViewById(R.id.lv_reported_customer_list);
		adapter = new ReportedCustomerAdapter(this, customerList);
		adapter.setCallBack(this);
		listView.setAdapter(adapter);
		// Hides the load-more footer, so only pull-to-refresh remains visible.
		listView.setPullLoadHide();
	}

	final void loadCustomers() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/estateCustomer/customer/buildingCustomerList");
		params.put("buildingId", buildingId);
		NetManager.create().sendRequest(params, new ApiCallback(StringDataResponse.class, new ReportedCustomerListCallback(this), this, true, false));

	}

	@Override
	public void onRefresh() {
		// Stops both indicators and records the refresh time without reloading the list.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(true);
	}

	@Override
	public void onLoadMore() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(true);
	}

	private void revokeRecommendation(int recommendCustomerId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "/api/estateCustomer/customer/revokeRecommendation");
		// The id is sent as a string under the key estateCustomerId.
		params.put("estateCustomerId", "" + recommendCustomerId);
		NetManager.create().sendRequest(params, new ApiCallback(StringDataResponse.class, new RevokeRecommendationCallback(this), this, true, false));

	}

	@Override
	public void onRevokeClick(int buildingCustomerId) {
		// The adapter hands over the row's buildingCustomerId, sent as estateCustomerId.
		revokeRecommendation(buildingCustomerId);
	}

	@Override
	public void onCustomerSelected(String customerId) {
		Intent intent = new Intent(context, CustomerDetailsActivity.class);
		// CustomerDetailsActivity receives the id under the key "cusId".
		intent.putExtra("cusId", customerId);
		context.startActivity(intent);
	}

}

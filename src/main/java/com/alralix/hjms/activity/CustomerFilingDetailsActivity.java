/*
 * Lists one customer's follow-up records. Every onResume rereads customerId, binds a new
 * FilingDetailsAdapter over followList and requests
 * api/estateCustomer/customer/customerFollowList, and CustomerTrackCallback handles the reply. The
 * header's right icon opens CustomerFollowActivity in add-follow-up mode, and because loading runs
 * in onResume, coming back from that screen reloads the list.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.FilingDetailsAdapter;
import com.alralix.hjms.model.CustomerTrackResponse;
import com.alralix.hjms.model.TrackRecord2;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.net.NetManager.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerFilingDetailsActivity extends BaseActivity {
	private ListView listView;
	CustomerTrackResponse filingData;
	FilingDetailsAdapter adapter;
	private String customerId;
	List<TrackRecord2> followList = new ArrayList<TrackRecord2>();
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.customer_filing_details, 1);
		setHeaderIcon("跟进详情", getResources().getDrawable(R.drawable.customer_header_right_bg));
	}

	@Override
	protected void onResume() {
		super.onResume();
		readIntentExtras();
		initListView();
		loadFollowList();
	}

	@Override
	protected void onHeaderRightClick() {
		intent = new Intent(context, CustomerFollowActivity.class);
		intent.putExtra("customerId", customerId);
		// Put as an int because CustomerFollowActivity reads "flag" with getIntExtra, where 0
		// selects adding a follow-up.
		intent.putExtra("flag", 0);
		launch(intent);
	}

	private void readIntentExtras() {
		intent = getIntent();
		customerId = intent.getStringExtra("customerId");

	}

	private void initListView() {
		listView = (ListView) findTypedView(R.id.lv_customer_filing_details);
		// The adapter shares followList, so the callback can refresh the rows by changing that
		// list.
		adapter = new FilingDetailsAdapter(context, followList);
		adapter.getActivity(this);
		listView.setAdapter(adapter);

	}

	private void loadFollowList() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/estateCustomer/customer/customerFollowList");
		params.put("customerId", customerId);

		NetManager.create().sendRequest(params, new ApiCallback(CustomerTrackResponse.class, new CustomerTrackCallback(this), this, true, false));

	}
}

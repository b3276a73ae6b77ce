/*
 * Shows a selectable list of customer sources and marks as chosen the source whose ID arrives in
 * the "custSource" extra. The list comes from a JSON string cached in preferences under
 * "customer_source". When that string is empty, the list is requested from the server instead.
 * onCreate must call initViews before loadCachedSources, because initViews creates the prefs
 * helper and the adapter that loading uses. Row clicks go to CustomerSourceItemClickListener,
 * which is given this activity.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.CustomerSourceAdapter;
import com.alralix.hjms.customersource.CustomerSourceBean;
import com.alralix.hjms.customersource.CustomerSourceData;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.alralix.hjms.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerSourceActivity extends BaseActivity {
	CustomerSourceData sourceResponse; //客户来源对象
	List<CustomerSourceBean> customerSources;
	CustomerSourceAdapter adapter;
	private ListView listView;
	private String custSource;  //默认选中的客户来源ID
	String fromActivity;  //从哪个Activity进入
	PreferenceHelper prefs;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_customer_source, 1);
		setHeaderTitle("客户来源");
		initViews();
		loadCachedSources();
		bindListeners();
	}

	/**
	 * A non-empty cached string is parsed into CustomerSourceData, and its list replaces both
	 * customerSources and the adapter contents. A missing or empty string falls back to the
	 * network request.
	 */
	private void loadCachedSources() {
		String source_data=prefs.getString("customer_source", "");
		if(TextUtils.isEmpty(source_data)){
			fetchCustomerSources();
		}else{
			sourceResponse=JsonUtil.fromJson(source_data, CustomerSourceData.class);
			customerSources=sourceResponse.getData();
			adapter.update(sourceResponse.getData());  //跟新适配器
		}

	}

	private void bindListeners() {
		listView.setOnItemClickListener(new CustomerSourceItemClickListener(this));
	}

	/**
	 * Extras are read before the adapter is built so that the preselected source ID can be handed
	 * to it; a null or empty ID is passed as "".
	 */
	private void initViews() {
		custSource = getIntent().getStringExtra("custSource");
		fromActivity = getIntent().getStringExtra("fromActivity");
		prefs = new PreferenceHelper(this, "isRefresh");

		customerSources = new ArrayList<CustomerSourceBean>();
		listView = findTypedView(R.id.lv_customer_source); // 初始化ListView
		adapter = new CustomerSourceAdapter(context, customerSources);
		if (TextUtils.isEmpty(custSource)) {
			adapter.setCustSource("");
		} else {
			adapter.setCustSource(custSource);
		}
		listView.setAdapter(adapter);
	}

	/**
	 * With no network the error is shown and the list stays empty. Otherwise the reply is parsed
	 * as CustomerSourceData and handed to CustomerSourceCallback.
	 */
	private void fetchCustomerSources() {
		if (!NetManager.isNetworkAvailable(this)) {
			showNetworkError();
			return;
		}
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("messagename", "api/estateCustomer/customer/getAgencyCustSource");
		NetManager.AbstractController netController = NetManager.create();
		netController.sendRequest(
				parameters,
				new NetManager.ApiCallback(CustomerSourceData.class,
						new CustomerSourceCallback(this),
						this, true, false));

	}

}

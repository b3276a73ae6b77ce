/*
 * Caches the customer source reply. When it succeeds, refreshStore gets the current time in
 * milliseconds, as a string, under time, and the raw body under customer_source. Failures and
 * errors leave the cache untouched.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.customersource.CustomerSourceData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class MainCustomerSourceCallback extends NetManager.ResultCallback<CustomerSourceData> {

	final MainActivity activity;

	MainCustomerSourceCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CustomerSourceData data, ResponseInfo<String> info) {
		if (data.getSuccess()) {
			activity.refreshStore.putString("time",System.currentTimeMillis()+"");
			activity.refreshStore.putString("customer_source",info.result);
		}
	}

	@Override
	public void onError(int code, String msg) {

	}
}

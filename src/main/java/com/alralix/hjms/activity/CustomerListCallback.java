package com.alralix.hjms.activity;

import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.PairData;
import com.alralix.hjms.model.ReportedCustomer;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Fetches the customers reported for this estate. customerEnabled becomes true on success,
 * failure and error alike.
 */
class CustomerListCallback extends NetManager.ResultCallback<StringDataResponse> {
    final BuildingDetailNewActivity activity;

	CustomerListCallback(BuildingDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(StringDataResponse response, ResponseInfo<String> responseInfo) {
		activity.customerEnabled = true;
		if (response.getSuccess()) {
			// The list is parsed again from the raw JSON at data.customerList. An unsuccessful
			// response keeps the previous reportedCustomers.
			PairData pairData = JsonUtil.parseListAndObject(responseInfo.result, StringDataResponse.class, ReportedCustomer.class, "data",
					"customerList");
			activity.reportedCustomers = pairData.getList();
		}
	}

	@Override
	public void onError(int errorNo, String message) {
		activity.customerEnabled = true;
	}
}

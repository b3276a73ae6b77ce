/*
 * Handles the server reply to adding a customer. On success it sets the "customerPage" flag in the
 * "isRefresh" preferences, shows a confirmation title and closes the screen. On failure it shows
 * the server's message instead.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.net.ResultCallback;
import com.alralix.hjms.model.DataWrapperResponse;
import com.alralix.hjms.util.PreferenceHelper;
import com.lidroid.xutils.http.ResponseInfo;

class AddCustomerCallback extends
		ResultCallback<DataWrapperResponse> {
	final AddCustomerActivity activity;

	AddCustomerCallback(AddCustomerActivity customerActivity) {
		this.activity = customerActivity;
	}

	/**
	 * Network errors are ignored, so the screen stays open and shows no message.
	 */
	@Override
	public void onError(int code, String message) {
	}

	@Override
	public void onSuccess(
			DataWrapperResponse response,
			ResponseInfo<String> responseInfo) {

		if (response.getSuccess()) {
			this.activity.uiHelper = new PreferenceHelper(
					this.activity, "isRefresh");
			activity.uiHelper.putBoolean(
					"customerPage", Boolean.valueOf(true));
			activity.showTitle("添加客户成功！");
			activity.finish();
		} else {
			this.activity.showTitle(response.getMsg());
		}
	}
}

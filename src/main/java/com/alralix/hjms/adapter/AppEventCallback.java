/*
 * Result handler for the request that BaseListAdapter.submitAppEvent sends; both of its callbacks
 * have empty bodies, so neither a reply nor an error changes any state.
 */
package com.alralix.hjms.adapter;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class AppEventCallback extends NetManager.ResultCallback<BaseResponse> {
	final BaseListAdapter adapter;

	AppEventCallback(BaseListAdapter baseListAdapter) {
		adapter = baseListAdapter;
	}

	@Override
	public void onResult(BaseResponse response, ResponseInfo<String> responseInfo) {

	}

	@Override
	public void onError(int errCode, String errMsg) {


	}
}

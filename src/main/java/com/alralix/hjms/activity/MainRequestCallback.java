/*
 * Callback for a MainActivity request whose result is not used. Both the success and error
 * handlers are empty, so the reply has no visible effect.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class MainRequestCallback extends NetManager.ResultCallback<BaseResponse> {

	final MainActivity activity;

	MainRequestCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response, ResponseInfo<String> info) {

	}

	@Override
	public void onError(int code, String msg) {
	}
}

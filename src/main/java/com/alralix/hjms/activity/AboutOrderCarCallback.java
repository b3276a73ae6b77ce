/*
 * Handles the reply to a request sent from AboutOrderCarActivity. A successful reply opens the
 * activity's success dialog, and a failed one shows the server message as a toast. Network errors
 * leave the screen unchanged.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class AboutOrderCarCallback extends NetManager.ResultCallback<BaseResponse> {

	final AboutOrderCarActivity activity;

	AboutOrderCarCallback(AboutOrderCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response, ResponseInfo<String> info) {
		if (response.success) {
			activity.showSuccessDialog();
		} else {
			activity.showToast(response.msg);
		}
	}

	@Override
	public void onError(int code, String msg) {

	}
}

/*
 * Handles the server's reply to the share-record request: NetManager calls onSuccess with the
 * parsed response, which writes the response message to the debug log under a tag chosen by its
 * success flag.
 */
package com.alralix.hjms.share;

import android.util.Log;

import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Result of the share-log request. It only logs, and network errors are ignored.
 */
class ShareInfoRecordCallback extends NetManager.ResultCallback<StringDataResponse> {
	final ShareInfoDialog owner;

	ShareInfoRecordCallback(ShareInfoDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSuccess(StringDataResponse resultData,
			ResponseInfo<String> responseInfo) {
		if (resultData.success) {
			Log.d("successrecord", resultData.msg);
		} else {
			Log.d("failrecord", resultData.msg);
		}
	}

	@Override
	public void onError(int errId, String errMsg) {

	}

}

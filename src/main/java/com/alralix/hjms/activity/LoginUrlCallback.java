/*
 * Fetches a URL string, stores it under "getUrl" in hostPrefs, and then logs in with the
 * activity's phone and password.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.StringData;
import com.alralix.hjms.util.JsonUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LoginUrlCallback extends RequestCallBack<String> {

	final LoginActivity activity;

	LoginUrlCallback(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		StringData url = JsonUtil.fromJson(responseInfo.result, StringData.class);
		activity.hostPrefs.put("getUrl", url.getData());
		// Login runs only after the URL has been saved.
		activity.login(activity. phone, activity. password);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Login still runs on failure, just without updating getUrl.
		activity.login(activity.phone, activity.password);
	}

}

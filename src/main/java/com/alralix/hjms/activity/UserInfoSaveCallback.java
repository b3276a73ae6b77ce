/*
 * On a successful user-info reply it first stores the returned data with UserInfo.refreshUserInfo
 * and then calls the activity's refreshUserInfo, in that order; failures and network errors are
 * ignored.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.net.ResultCallback;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.model.UserInfoResult;
import com.lidroid.xutils.http.ResponseInfo;

class UserInfoSaveCallback extends
		ResultCallback<UserInfoResult> {
	final PersonalInfoActivity activity;

	UserInfoSaveCallback(PersonalInfoActivity infoActivity) {
		this.activity = infoActivity;
	}

	@Override
	public void onError(int code, String message) {
	}

	@Override
	public void onSuccess(UserInfoResult result,
			ResponseInfo<String> responseInfo) {
		if (result.getSuccess()) {
			UserInfo.refreshUserInfo(result.getData());
			this.activity.refreshUserInfo();
		}
	}
}

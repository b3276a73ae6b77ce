/*
 * Refreshes the shared user info from a successful user-info reply and otherwise does nothing;
 * unlike UserInfoSaveCallback it does not ask the activity to redraw.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.net.ResultCallback;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.model.UserInfoResult;
import com.lidroid.xutils.http.ResponseInfo;

class UserInfoRefreshCallback extends ResultCallback<UserInfoResult>
{
	final PersonalInfoActivity activity;

	UserInfoRefreshCallback(PersonalInfoActivity infoActivity)
	{
		this.activity = infoActivity;
	}

	@Override
	public void onError(int code, String message)
	{
	}

	@Override
	public void onSuccess(UserInfoResult result, ResponseInfo<String> responseInfo)
	{
		if (result.getSuccess())
			UserInfo.refreshUserInfo(result.getData());
	}
}

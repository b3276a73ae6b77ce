/*
 * Handles the reply to saving a new nickname. The server message is shown first, and on success
 * the nickname is stored on the session user and returned under "userName" with result code 1301
 * before the screen closes.
 */
package com.alralix.hjms.activity;

import android.content.Intent;

import com.alralix.hjms.net.ResultCallback;
import com.alralix.hjms.model.UserResult;
import com.lidroid.xutils.http.ResponseInfo;

class NicknameSaveCallback extends
		ResultCallback<UserResult> {
	final PersonalInfoNameActivity activity;
	final String nickname;

	NicknameSaveCallback(
			PersonalInfoNameActivity nameActivity,
			String nickname) {
		this.activity = nameActivity;
		this.nickname = nickname;
	}

	/**
	 * Network errors show a fixed failure title and leave the screen open.
	 */
	@Override
	public void onError(int code, String message) {
		activity.showTitle("修改失败");
	}

	@Override
	public void onSuccess(UserResult result,
			ResponseInfo<String> responseInfo) {
		activity.showTitle(result.getMsg());
		if (result.getSuccess()) {
			activity.userSession.getUser().setNickname(nickname);
			Intent intent = new Intent();
			intent.putExtra("userName", nickname);
			activity.setResult(1301, intent);
			activity.finish();
		}
	}
}

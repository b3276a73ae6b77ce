/*
 * Handles the result of a gender change request. A network error shows a fixed failure text. A
 * reply always shows its message, and only a successful one returns "userSex" with result code
 * 1311 and closes.
 */
package com.alralix.hjms.activity;

import android.content.Intent;

import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 修改性别的结果：显示服务器提示；成功时以结果码 1311 把 "userSex" 带回个人资料页并关闭。
 */
class GenderUpdateCallback extends NetManager.ResultCallback<UserResult> {
	final PersonalInfoSexActivity activity;
	final String gender;

	GenderUpdateCallback(PersonalInfoSexActivity activity, String gender) {
		this.activity = activity;
		this.gender = gender;
	}

	@Override
	public void onError(int code, String message) {
		activity.showTitle("修改失败");
	}

	@Override
	public void onSuccess(UserResult result, ResponseInfo<String> info) {
		activity.showTitle(result.getMsg());
		if (result.getSuccess()) {
			Intent intent = new Intent();
			// The value sent back is the gender given at construction, not one read from the
			// server reply.
			intent.putExtra("userSex", gender);
			activity.setResult(1311, intent);
			activity.finish();
		}
	}
}

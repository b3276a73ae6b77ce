/*
 * Handles the password-change reply for PersonalInfoPasswordActivity. A network error only shows a
 * failure title, a rejected reply shows the server message, and success sends the user to
 * LoginActivity.
 */
package com.alralix.hjms.activity;

import android.content.Intent;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 修改密码的结果。成功后用新密码重新登录：回到登录页并关掉其余页面；被拒时显示服务器的提示。
 */
class PasswordChangeCallback extends NetManager.ResultCallback<UserResult> {
	final PersonalInfoPasswordActivity activity;

	PasswordChangeCallback(PersonalInfoPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code, String message) {
		activity.showTitle("修改失败");
	}

	@Override
	public void onSuccess(UserResult result, ResponseInfo<String> info) {
		if (result.getSuccess()) {
			activity.submitted = true;
			activity.showTitle("修改成功");
			Intent intent = new Intent(activity.context, LoginActivity.class);
			activity.launch(intent);
			// LoginActivity is started first, then the other activities, MainActivity if one
			// exists, and this activity are finished, leaving only the new login page.
			HjmsApp.getInstance().finishActivitiesExceptLogin();
			if (null != MainActivity.getInstance()) {
				MainActivity.getInstance().finish();
			}
			activity.finish();
		} else {
			activity.showTitle(result.getMsg());
		}
	}
}

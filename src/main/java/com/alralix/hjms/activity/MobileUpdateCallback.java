/*
 * Handles the server reply to a mobile-number change for PersonalInfoNumberActivity: a network
 * error shows a fixed failure title, and a reply shows the server message and, on success, updates
 * the in-memory user.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 修改手机号的结果：显示服务器提示；成功时把新号码写进当前用户并关闭页面。
 */
class MobileUpdateCallback extends NetManager.ResultCallback<UserResult> {
	final PersonalInfoNumberActivity activity;

	MobileUpdateCallback(PersonalInfoNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code, String message) {
		activity.showTitle("修改失败");
	}

	@Override
	public void onSuccess(UserResult result, ResponseInfo<String> info) {
		activity.showTitle(result.getMsg());
		if (result.getSuccess()) {
			// The saved number is read back from the input with all spaces removed, so " 12 34 "
			// is stored as "1234".
			activity.userSession.getUser().setMobile(activity.phoneInput.getText().toString().replace(" ", "").trim());
			activity.finish();
		}
	}
}

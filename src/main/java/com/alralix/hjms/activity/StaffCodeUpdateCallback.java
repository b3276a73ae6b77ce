/*
 * Handles the server's reply to a staff-code change. It keeps the new code it was given at
 * construction. Only a reply whose success flag is true writes that code into the session user and
 * returns it to the calling screen. A network error just shows a fixed failure message.
 */
package com.alralix.hjms.activity;

import android.content.Intent;

import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 修改员工编号的结果：显示服务器提示；成功时更新当前用户，并以 RESULT_STAFF_CODE_CHANGED 把 "staffCode" 带回。
 */
class StaffCodeUpdateCallback extends NetManager.ResultCallback<UserResult> {
	final PersonalInfoStaffCodeActivity activity;
	final String code;

	StaffCodeUpdateCallback(PersonalInfoStaffCodeActivity activity, String code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public void onError(int errorCode, String message) {
		activity.showTitle("修改失败");
	}

	@Override
	public void onSuccess(UserResult result, ResponseInfo<String> info) {
		activity.showTitle(result.getMsg());
		if (result.getSuccess()) {
			// This is the only place the cached user changes, so a failed reply leaves the old
			// employee number in the session.
			activity.userSession.getUser().setEmployeeNo(code);
			Intent intent = new Intent();
			intent.putExtra("staffCode", code);
			activity.setResult(PersonalInfoActivity.RESULT_STAFF_CODE_CHANGED, intent);
			activity.finish();
		}
	}
}

/*
 * Handles the reply to a verification-code request in PersonalInfoNumberActivity. A network error,
 * or a reply whose code is -1, makes getCodeButton clickable again. Any other reply starts
 * codeTimer and leaves the button as it was. The server's message is shown in both reply cases.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 修改手机号时获取验证码的结果：显示服务器提示；code 为 -1 时恢复按钮，否则开始 60 秒倒计时。
 */
class VerifyCodeCallback extends NetManager.ResultCallback<UserResult> {
	final PersonalInfoNumberActivity activity;

	VerifyCodeCallback(PersonalInfoNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(UserResult result, ResponseInfo<String> info) {
		activity.showTitle(result.getMsg());
		if (result.getCode() == -1) {
			activity.getCodeButton.setClickable(true);
		} else {
			activity.codeTimer.start();
		}
	}

	@Override
	public void onError(int code, String message) {
		activity.getCodeButton.setClickable(true);
		activity.showTitle("发送失败");
	}
}

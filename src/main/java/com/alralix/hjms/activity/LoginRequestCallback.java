/*
 * Handles the login reply. On success it saves the mobile and login status, stores the token on
 * the app and sends a userinfo request whose reply goes to LoginUserInfoCallback; otherwise it
 * shows the server's message.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.model.LoginInfoResponse;
import com.alralix.hjms.model.UserInfoResult;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;
import java.util.Map;

class LoginRequestCallback extends NetManager.ResultCallback<LoginInfoResponse> {

	final LoginActivity activity;
	final String mobile;
	final String password;

	LoginRequestCallback(LoginActivity activity, String mobile, String password) {
		super();
		this.activity = activity;
		this.mobile = mobile;
		this.password = password;
	}

	@Override
	public void onSuccess(LoginInfoResponse result, ResponseInfo<String> responseInfo) {
		// The result is kept on the activity because LoginUserInfoCallback later reads its
		// passwordLegal flag.
		activity.loginResult = result;
		if (activity.loginResult.getSuccess()) {
			activity. loginPrefs.put("mobile", mobile);
			activity.loginPrefs.put("loginstatus", true);
			// The token is stored before the userinfo request is sent, in the same success branch.
			HjmsApp.getInstance().setToken(activity.loginResult.getData().getToken());
			// 获取用户信息
			Map<String, String> param = new HashMap<String, String>();
			param.put("messagename", "userinfo");
			// Passing this callback lets the user-info step reach the same activity and its saved
			// login result.
			NetManager.create().sendRequest(param, new NetManager.ApiCallback(UserInfoResult.class, new LoginUserInfoCallback(this), activity, true, false));
		} else {
			activity.showTitle(activity.loginResult.getMsg());
		}
	}

	@Override
	public void onError(int errorCode, String msg) {
		activity.showTitle("登录失败");
	}

}

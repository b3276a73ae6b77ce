/*
 * Handles the login reply that follows registration. On success it records the phone and login
 * status in the loginInfo preferences, stores the token on the app, and asks the server for the
 * user's info. That reply goes to UserInfoCallback, which receives the same preferences object.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.model.LoginInfoResponse;
import com.alralix.hjms.model.UserInfoResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.PreferenceHelper;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

class LoginAfterRegisterCallback extends NetManager.ResultCallback<LoginInfoResponse> {
    final RegisterActivity activity;
    final String phone;
    final String password;

    LoginAfterRegisterCallback(RegisterActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onResult(LoginInfoResponse result, ResponseInfo<String> info) {
        PreferenceHelper preferences = new PreferenceHelper(activity.context, "loginInfo");
        if (result.getSuccess()) {
            preferences.put("mobile", phone);
            preferences.put("loginstatus", true);
            HjmsApp.getInstance().setToken(result.getData().getToken());
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("messagename", "userinfo");
            // The userinfo request is sent only after the token and login status are stored.
            NetManager.create().sendRequest(params,
                    new NetManager.ApiCallback(UserInfoResult.class, new UserInfoCallback(this, preferences), activity, true, false));
        } else {
            // A rejected login shows the server's message, and nothing is stored.
            activity.showTitle(result.getMsg());
        }
    }

    @Override
    public void onError(int code, String message) {
        // An error shows a fixed failure message instead of a server message.
        activity.showTitle("注册失败");
    }
}

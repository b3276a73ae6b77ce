/*
 * Reacts to the registration reply. The server message is always shown, and only a successful
 * registration hands the same phone and password to the activity's login.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class RegisterCallback extends NetManager.ResultCallback<UserResult> {
    final RegisterActivity activity;
    final String phone;
    final String password;

    RegisterCallback(RegisterActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onResult(UserResult result, ResponseInfo<String> info) {
        activity.showTitle(result.getMsg());
        if (result.getSuccess()) {
            activity.login(phone, password);
        }
    }

    @Override
    public void onError(int code, String message) {
        // An error shows a fixed failure message, and no login is tried.
        activity.showTitle("注册失败");
    }
}

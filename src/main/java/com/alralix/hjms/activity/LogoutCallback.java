/*
 * Completes logout after the server confirms it. It signs out of chat, stops push delivery, resets
 * the stored first-login flag and login status, and clears user data. It then shows the server's
 * message, opens the login screen and finishes the other activities, including the main one. A
 * failed or errored logout does nothing.
 */
package com.alralix.hjms.activity;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.chat.ChatProxy;
import com.alralix.hjms.net.HttpRequest.ResultCallback;
import com.alralix.hjms.util.PreferenceHelper;
import com.lidroid.xutils.http.ResponseInfo;

class LogoutCallback extends ResultCallback<UserResult> {
    final SettingActivity activity;

    LogoutCallback(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onResult(UserResult userResult, ResponseInfo<String> responseInfo) {
        if (userResult.getSuccess()) {
            ChatProxy.getInstance().logout();
            JPushInterface.stopPush(activity.context);
            // The intent is built here, but the login screen is launched only after user data has
            // been cleared.
            Intent intent = new Intent(activity.context, LoginActivity.class);
            (new PreferenceHelper(activity.context, "firstLogin")).putBoolean("isFirst", Boolean.valueOf(false));
            (new PreferenceHelper(activity.context, "loginInfo")).remove("loginstatus");
            activity.clearUserInfo();
            activity.showTitle(userResult.getMsg());
            activity.launch(intent);
            // MainActivity is finished separately, and only when its static instance is set.
            HjmsApp.getInstance().finishActivitiesExceptLogin();
            if (MainActivity.getInstance() != null)
                MainActivity.getInstance().finish();
        }
    }
}

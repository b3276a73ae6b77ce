/*
 * Second step of login: when the user-info request answers, it copies the returned user onto the
 * activity's appData, saves the user id and head picture in loginPrefs, and starts the calendar
 * event service. Users whose org id is 0 go on to loadCityList. All other users get the app's city
 * set from their org area, then move to the main screen, or to the password screen when the
 * earlier login result marks the password as not legal.
 */
package com.alralix.hjms.activity;

import android.content.Intent;

import com.alralix.hjms.jpush.PutCalendarEventService;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.model.UserInfoResult;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class LoginUserInfoCallback extends NetManager.ResultCallback<UserInfoResult> {

    final LoginRequestCallback parent;

    LoginUserInfoCallback(LoginRequestCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onSuccess(UserInfoResult result, ResponseInfo<String> responseInfo) {
        // parent gives access to the LoginActivity and, through it, to the loginResult stored by
        // LoginRequestCallback.
        if (result.getSuccess()) {
            UserInfo userInfo = result.getData();
            parent.activity. appData.setId(userInfo.getId());
            parent.activity. appData.setUsername(userInfo.getUsername());
            parent.activity. appData.setPassword(userInfo.getPassword());
            parent.activity. appData.setPlainPassword(userInfo.getPlainPassword());
            parent.activity. appData.setSalt(userInfo.getSalt());
            parent.activity. appData.setSource(userInfo.getSource());
            parent.activity. appData.setLoginEntry(userInfo.getLoginEntry());
            parent.activity. appData.setUser(userInfo.getUser());
            parent.activity. appData.setLastLoginTime(userInfo.getLastLoginTime());
            parent.activity. appData.setLastLoginIp(userInfo.getLastLoginIp());
            parent.activity. appData.setLastActiveTime(userInfo.getLastActiveTime());
            parent.activity. appData.setAllowUpdateUsername(userInfo.getAllowUpdateUsername());
            parent.activity. appData.setRole(userInfo.getRole());// 角色
            // appData's user was set just above, so these values come from this response.
            parent.activity. loginPrefs.put("userid", parent.activity. appData.getUser().getId());
            parent.activity. loginPrefs.put("photoAdd", parent.activity. appData.getUser().getHeadPic());
            parent.activity. startService(new Intent(parent.activity. context, PutCalendarEventService.class));
            // Org id 0 skips the city setup and any screen change here, and the flow continues in
            // loadCityList.
            if (parent.activity.appData.getUser().getOrg().getId() == 0) {
                parent.activity.loadCityList();
            } else {
                parent.activity. app.setCityLatitude(userInfo.getUser().getOrg().getAreaLatitude());
                parent.activity. app.setCityLongitude(userInfo.getUser().getOrg().getAreaLongitude());
                parent.activity. app.setCityName(parent.activity. appData.getUser().getOrg().getAreaName());
                parent.activity. app.setCityId(parent.activity. appData.getUser().getOrg().getAreaId());
                // loginstatus was set to true in LoginRequestCallback; this path sets it back to
                // false and leaves the login activity open under the password screen.
                if (!parent.activity.loginResult.getData().getPasswordLegal()) {
                    parent.activity.showTitle("您的密码过于简单，为了您的账户安全，请及时修改密码");
                    parent.activity.loginPrefs.put("loginstatus", false);
                    Intent intent = new Intent(parent.activity.context, ForgetPasswordActivity.class);
                    intent.putExtra("from", "1");
                    parent.activity.launch(intent);
                } else {
                    // Only this path finishes the login activity, so going back from the main
                    // screen does not return to login.
                    Intent intent = new Intent(parent.activity.context, MainActivity.class);
                    intent.putExtra("login", true);
                    parent.activity.launch(intent);
                    parent.activity.showTitle("登录成功");
                    parent.activity.finish();
                }
            }
        } else {
            parent.activity.showTitle(result.getMsg());
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        parent.activity.showTitle(msg);
    }

}

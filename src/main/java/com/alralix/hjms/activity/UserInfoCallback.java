/*
 * Completes login after registration. On success it copies the returned user info into the
 * activity's userSession and saves the user id under userid in the preferences passed from
 * LoginAfterRegisterCallback. It then starts PutCalendarEventService and loads the city list.
 */
package com.alralix.hjms.activity;

import android.content.Intent;

import com.alralix.hjms.jpush.PutCalendarEventService;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.model.UserInfoResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.PreferenceHelper;
import com.lidroid.xutils.http.ResponseInfo;

class UserInfoCallback extends NetManager.ResultCallback<UserInfoResult> {
    final LoginAfterRegisterCallback parent;
    final PreferenceHelper preferences;

    UserInfoCallback(LoginAfterRegisterCallback parent, PreferenceHelper preferences) {
        this.parent = parent;
        this.preferences = preferences;
    }

    @Override
    public void onResult(UserInfoResult result, ResponseInfo<String> info) {
        if (result.getSuccess()) {
            UserInfo u = result.getData();
            // Each field is set on the existing session object one at a time, so a new UserInfo
            // field needs its own setter call here to reach the session.
            parent.activity.userSession.setId(u.getId());
            parent.activity.userSession.setUsername(u.getUsername());
            parent.activity.userSession.setPassword(u.getPassword());
            parent.activity.userSession.setPlainPassword(u.getPlainPassword());
            parent.activity.userSession.setSalt(u.getSalt());
            parent.activity.userSession.setSource(u.getSource());
            parent.activity.userSession.setLoginEntry(u.getLoginEntry());
            parent.activity.userSession.setUser(u.getUser());
            parent.activity.userSession.setLastLoginTime(u.getLastLoginTime());
            parent.activity.userSession.setLastLoginIp(u.getLastLoginIp());
            parent.activity.userSession.setLastActiveTime(u.getLastActiveTime());
            parent.activity.userSession.setAllowUpdateUsername(u.getAllowUpdateUsername());
            parent.activity.userSession.setRole(u.getRole());
            // Reads the id from the nested user just set on the session, so getUser() must be
            // non-null in a successful reply.
            preferences.put("userid", parent.activity.userSession.getUser().getId());
            parent.activity.startService(new Intent(parent.activity.context, PutCalendarEventService.class));
            parent.activity.loadCityList();
        }
    }

    /**
     * Errors are ignored, and the token and login status stored earlier stay in place.
     */
    @Override
    public void onError(int code, String message) {
    }
}

/*
 * Handles IndexFragment's user info reply. Either outcome marks the city step as loaded. A
 * successful reply reloads the unread count, refreshes the shared user info, rebuilds the menu
 * items, saves the head picture address in the loginInfo preferences and refreshes the city info.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.model.UserInfoResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.PreferenceHelper;
import com.lidroid.xutils.http.ResponseInfo;

class UserInfoCallback extends NetManager.ResultCallback<UserInfoResult> {
    final IndexFragment indexFragment;

    UserInfoCallback(IndexFragment owner) {
        indexFragment = owner;
    }

    @Override
    public void onError(int errorCode, String msg) {
        indexFragment.cityLoaded = true;
    }

    @Override
    public void onResult(UserInfoResult userInfoResult, ResponseInfo<String> responseInfo) {
        // cityLoaded is set before the success check, so a reply that reports failure still counts
        // toward loading being finished.
        indexFragment.cityLoaded = true;
        if (userInfoResult.getSuccess()) {
            indexFragment.loadUnreadCount();
            UserInfo.refreshUserInfo(userInfoResult.getData());
            indexFragment.refreshMenuItems();
            (new PreferenceHelper(indexFragment.hostActivity, "loginInfo")).putString("photoAdd", userInfoResult.getData().getUser().getHeadPic());
            indexFragment.refreshCityInfo();
        }
    }
}

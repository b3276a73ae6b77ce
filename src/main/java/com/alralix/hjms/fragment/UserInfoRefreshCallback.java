/*
 * Refreshes MeSelfFragment's user view from a user info reply. A success updates the shared user
 * info and then redraws the view, and either outcome marks user info as loaded.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.model.UserInfoResult;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class UserInfoRefreshCallback extends NetManager.ResultCallback<UserInfoResult> {
    final MeSelfFragment meSelfFragment;

    UserInfoRefreshCallback(MeSelfFragment meself) {
        meSelfFragment = meself;
    }

    @Override
    public void onError(int errorCode, String msg) {
        // An error also marks the unread count as loaded, which the result path does not do.
        meSelfFragment.userInfoLoaded = true;
        meSelfFragment.unreadLoaded = true;
    }

    @Override
    public void onResult(UserInfoResult userInfoResult, ResponseInfo<String> responseInfo) {
        meSelfFragment.userInfoLoaded = true;
        if (userInfoResult.getSuccess()) {
            // The shared user info is updated first, so refreshUserView runs after the new data
            // has been applied.
            UserInfo.refreshUserInfo(userInfoResult.getData());
            meSelfFragment.refreshUserView();
        }
    }
}

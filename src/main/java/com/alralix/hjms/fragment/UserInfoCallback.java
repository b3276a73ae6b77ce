package com.alralix.hjms.fragment;

import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.model.UserInfoResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.PreferenceHelper;
import com.lidroid.xutils.http.ResponseInfo;

class UserInfoCallback extends NetManager.ResultCallback<UserInfoResult> {
    final IndexFragment indexFragment;

    UserInfoCallback(IndexFragment indexfragment) {
        indexFragment = indexfragment;
    }

    @Override
    public void onError(int errorCode, String msg) {
        indexFragment.cityLoaded = true;
    }

    @Override
    public void onResult(UserInfoResult userinforesult, ResponseInfo<String> responseinfo) {
        indexFragment.cityLoaded = true;
        if (userinforesult.getSuccess()) {
            indexFragment.loadUnreadCount();
            UserInfo.refreshUserInfo(userinforesult.getData());
            indexFragment.refreshMenuItems();
            (new PreferenceHelper(indexFragment.hostActivity, "loginInfo")).putString("photoAdd", userinforesult.getData().getUser().getHeadPic());
            indexFragment.refreshCityInfo();
        }
    }
}

/*
 * Applies a fresh user info reply to ScoreStoreActivity. The reply is kept on the activity; on
 * success the points and change-shop-application values are copied into the app's cached user, the
 * points are shown, UserInfo.refreshUserInfo gets the reply data, and the sign label follows
 * whether today's sign-in is done.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.model.UserInfoResult;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class SignInfoCallback extends NetManager.ResultCallback<UserInfoResult> {
    final ScoreStoreActivity activity;

    SignInfoCallback(ScoreStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfoResult result, ResponseInfo<String> responseInfo) {
        activity.userInfo = result;
        if (activity.userInfo.getSuccess()) {
            activity.app.getUserData().getUser().getAdditional().setPoints(activity.userInfo.getData().getUser().getAdditional().getPoints());
            activity.app.getUserData().getUser().getAdditional().setChangeShopApplication(activity.userInfo.getData().getUser().getAdditional().getChangeShopApplication());
            activity.pointsText.setText(activity.userInfo.getData().getUser().getAdditional().getPoints() + "");
            //刷新用户信息
            UserInfo.refreshUserInfo(activity.userInfo.getData());
            if (activity.userInfo.getData().getUser().getAdditional().getSign().getIsSign()) {
                activity.signText.setText("今日已签");
            } else {
                activity.signText.setText("签到");
                // The sign area is made clickable only when not yet signed; the signed branch
                // leaves its clickability as it was.
                activity.signLayout.setClickable(true);
            }
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

    }
}

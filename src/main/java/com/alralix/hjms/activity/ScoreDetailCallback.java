/*
 * Stores the user info reply on the activity. On success it shows the user's points in pointsText
 * as text; a failed reply or an error leaves the shown points unchanged.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.UserInfoResult;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class ScoreDetailCallback extends NetManager.ResultCallback<UserInfoResult> {
    final ScoreDetailActivity activity;

    ScoreDetailCallback(ScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UserInfoResult result, ResponseInfo<String> info) {
        activity.userInfo = result;
        if (activity.userInfo.getSuccess()) {
            activity.pointsText.setText(activity.userInfo.getData().getUser().getAdditional().getPoints() + "");
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}

/*
 * Handles the reply to a collect request: success switches the button to the collected icon, sets
 * favoriteFlag to "1", sends an analytics event and confirms with a toast.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.R;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;

class CollectCallback extends NetManager.ResultCallback<StringDataResponse> {
    final BuildingDetailNewActivity activity;

    CollectCallback(BuildingDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StringDataResponse code, ResponseInfo<String> responseInfo) {
        // A refused request shows the server's message and changes nothing; a network error shows
        // a fixed failure toast.
        if (code.getSuccess()) {
            activity.collectButton.setImageResource(R.mipmap.collect_button);
            activity.favoriteFlag = "1";
            MobclickAgent.onEvent(activity.context, "lpxq_soucang");
            activity.showToastText("收藏成功");
        } else {
            activity.showToastText(code.getMsg());
        }
    }

    @Override
    public void onError(int errorno, String strMsg) {
        activity.showToastText("收藏失败");
    }
}

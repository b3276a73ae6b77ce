/*
 * Handles the reply to an uncollect request: success swaps the button to the uncollected icon and
 * sets favoriteFlag to "0", the counterpart of the "1" that CollectCallback sets.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.R;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class CancelCollectCallback extends NetManager.ResultCallback<StringDataResponse> {
    final BuildingDetailNewActivity activity;

    CancelCollectCallback(BuildingDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StringDataResponse code, ResponseInfo<String> responseInfo) {
        // A refused request leaves the icon and favoriteFlag unchanged and shows the server's
        // message; a network error shows a fixed failure toast instead.
        if (code.getSuccess()) {
            activity.collectButton.setImageResource(R.mipmap.uncollect_button);
            activity.favoriteFlag = "0";
            activity.showToastText("已取消收藏");
        } else {
            activity.showToastText(code.getMsg());
        }
    }

    @Override
    public void onError(int errorno, String strMsg) {
        activity.showToastText("取消收藏失败");
    }
}

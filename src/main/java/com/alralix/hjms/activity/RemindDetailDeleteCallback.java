/*
 * On a successful delete from the detail screen, sets deleteFlag to 1 in the screen's preferences
 * and then calls handleHeaderClick(0). A failed reply shows the server message, and errors are
 * ignored.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class RemindDetailDeleteCallback extends NetManager.ResultCallback<BaseResponse> {
    final RemindDetailsActivity activity;

    RemindDetailDeleteCallback(RemindDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResponse result, ResponseInfo<String> info) {
        if (result.getSuccess()) {
            activity.preferenceHelper.putInt("deleteFlag", 1);
            activity.handleHeaderClick(0);
        } else {
            activity.showTitle(result.getMsg());
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}

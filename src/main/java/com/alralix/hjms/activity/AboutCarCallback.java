/*
 * Handles the reply to the appointment-detail request made by AboutCarDetailActivity: a successful
 * response fills the screen through fillData, and an unsuccessful one shows the server's message
 * as a toast.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.orderca.OrderCarDetailBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class AboutCarCallback extends NetManager.ResultCallback<OrderCarDetailBaseData> {
    final AboutCarDetailActivity activity;

    AboutCarCallback(AboutCarDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Network errors are dropped, with no toast and no change to the views.
     */
    @Override
    public void onError(int errorNo, String strMsg) {
    }

    @Override
    public void onSuccess(OrderCarDetailBaseData result, ResponseInfo<String> responseInfo) {
        // fillData reads activity.appointResponse, so the result is kept there first.
        activity.appointResponse = result;
        if (activity.appointResponse.success) {//请求成功

            activity.fillData();

        } else {//请求失败
            activity.showToast(activity.appointResponse.msg);
        }
    }
}

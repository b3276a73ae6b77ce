/*
 * Handles the server reply to a points exchange from CommodityDetailActivity. On success it copies
 * the remaining stock and the new point balance into the activity and the cached user data, and
 * records the address id. It also shows a confirmation and greys the exchange button when stock or
 * points run short. All outcomes stamp lastClickTime.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.R;
import com.alralix.hjms.model.PointInfoResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class CommodityExchangeCallback extends NetManager.ResultCallback<PointInfoResponse> {

    final CommodityDetailActivity activity;
    final String addressId;

    CommodityExchangeCallback(CommodityDetailActivity activity, String addressId) {
        this.activity = activity;
        this.addressId = addressId;
    }

    @Override
    public void onResult(PointInfoResponse result, ResponseInfo<String> responseInfo) {
        if (result.getSuccess()) {
            activity.repertoryNum = result.getData().getAvailableNum();

            activity.app.getUserData().getUser().getAdditional().setPoints(result.getData().getPoint());
            // Integer.parseInt throws NumberFormatException if addressId is not a decimal integer,
            // which would skip the rest of this branch, lastClickTime included.
            activity.app.getUserData().getUser().getAdditional().setAddressId(Integer.parseInt(addressId));
            activity.showTitle("申请兑换成功，请等待管理员操作。");
            // Either check alone greys the button. For example, availableNum 0 triggers the first;
            // points 80 against convertPoints 100 triggers the second.
            if (activity.repertoryNum<=0){
                activity.exchangeButton.setBackgroundDrawable(activity.context.getResources().getDrawable(R.drawable.score_button_no_exchange));
            }
            if (activity.app.getUserData().getUser().getAdditional().getPoints()<activity.commodity.getConvertPoints()){
                activity.exchangeButton.setBackgroundDrawable(activity.context.getResources().getDrawable(R.drawable.score_button_no_exchange));
            }
            // The time is taken when the reply arrives, on success, failure and error alike.
            activity.lastClickTime = System.currentTimeMillis();
        } else {
            activity.showTitle(result.getMsg() + "");
            activity.lastClickTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.lastClickTime = System.currentTimeMillis();
    }
}

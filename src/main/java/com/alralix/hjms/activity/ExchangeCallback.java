/*
 * Handles the server reply to a points exchange for one goods item in ScoreStoreActivity. On
 * success it writes the returned stock count into each listed item whose id matches, stores the
 * new point balance and address id in the app's cached user, shows the balance and redraws the
 * list; otherwise it toasts the server message.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.PointInfoResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 兑换商品response callback
 */
class ExchangeCallback extends NetManager.ResultCallback<PointInfoResponse> {
    final ScoreStoreActivity activity;
    final String itemId;
    final String addressId;

    ExchangeCallback(ScoreStoreActivity activity, String itemId, String addressId) {
        this.activity = activity;
        this.itemId = itemId;
        this.addressId = addressId;
    }

    @Override
    public void onSuccess(PointInfoResponse result, ResponseInfo<String> responseInfo) {
        if (result.getSuccess()) {
            // Scans the whole list instead of stopping at the first hit, so duplicate ids all get
            // the new stock count.
            for(int i = 0;i<activity.goodsItems.size();i++) {
                if (itemId.equals(activity.goodsItems.get(i).getId())) {
                    activity.goodsItems.get(i).setRepertoryNum(result.getData().getAvailableNum());
                }
            }
            activity.app.getUserData().getUser().getAdditional().setPoints(result.getData().getPoint());
            // addressId must hold a decimal integer; Integer.parseInt throws NumberFormatException
            // otherwise.
            activity.app.getUserData().getUser().getAdditional().setAddressId(Integer.parseInt(addressId));
            activity.pointsText.setText(result.getData().getPoint() + "");
            activity.goodsAdapter.update(activity.goodsItems);
            ToastUtil.show("申请兑换成功，请等待管理员操作。");
        } else {
            ToastUtil.show(result.getMsg() + "");
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

    }
}

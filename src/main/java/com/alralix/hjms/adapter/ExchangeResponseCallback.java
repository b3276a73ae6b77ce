/*
 * Applies the result of an exchange request to the adapter's state. On success it copies the
 * remaining stock into the tapped item and the new point balance into the user data and the points
 * label, then refreshes the list so that button backgrounds are recomputed. Every outcome, errors
 * included, resets lastClickTime, so the 2500 ms tap debounce restarts when the response arrives.
 */
package com.alralix.hjms.adapter;

import com.alralix.hjms.model.PointInfoResponse;
import com.alralix.hjms.bean.score.ScoreStore;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

class ExchangeResponseCallback
    extends NetManager.ResultCallback<PointInfoResponse> {

    final ScoreStore goods;
    final ScoreStoreAdapter owner;

    ExchangeResponseCallback(ScoreStoreAdapter scoreStoreAdapter, ScoreStore scoreStore)
    {
        owner = scoreStoreAdapter;
        goods = scoreStore;
    }

    @Override
    public void onError(int errorCode, String msg)
    {
        owner.lastClickTime = System.currentTimeMillis();
    }

    @Override
    public void onResult(PointInfoResponse pointInfoResponse, ResponseInfo<String> responseInfo)
    {
        if(pointInfoResponse.getSuccess())
        {
            goods.setRepertoryNum(pointInfoResponse.getData().getAvailableNum());
            owner.app.getUserData().getUser().getAdditional().setPoints(pointInfoResponse.getData().getPoint());
            owner.pointsView.setText(pointInfoResponse.getData().getPoint() + "");
            owner.notifyDataSetChanged();
            ToastUtil.showToast("\u7533\u8BF7\u5151\u6362\u6210\u529F\uFF0C\u8BF7\u7B49\u5F85\u7BA1\u7406\u5458\u64CD\u4F5C\u3002");
            owner.lastClickTime = System.currentTimeMillis();
        } else
        {
            // Appending an empty string shows the text "null" when the server message is absent.
            ToastUtil.showToast(pointInfoResponse.getMsg() + "");
            owner.lastClickTime = System.currentTimeMillis();
        }
    }
}

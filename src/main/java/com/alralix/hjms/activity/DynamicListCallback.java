/*
 * Fetches estate info for BuildingDynamicListActivity and shows its dynamic messages. Any reply
 * hides noWifiLayout and shows the list, and an error does the reverse.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.model.BuildingInfoResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.lidroid.xutils.http.ResponseInfo;

class DynamicListCallback  extends NetManager.ResultCallback<BuildingInfoResponse> {
    final BuildingDynamicListActivity activity;

    DynamicListCallback(BuildingDynamicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BuildingInfoResponse result, ResponseInfo<String> responseInfo) {
        // loading is set before the branch below reads it, so every reply takes the path that also
        // pushes dynamicList into the adapter.
        activity.loading = true;
        activity.noWifiLayout.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
        if (result.getSuccess()) {
            activity.buildingInfo = result.getData();
            LogUtil.debug("mBulidingInfo", activity.buildingInfo.toString());
        }
        // A refused reply keeps the buildingInfo from an earlier load, and its messages are shown
        // again; with no earlier load, nothing more happens.
        if (activity.buildingInfo != null) {

            activity.dynamicList = activity.buildingInfo.getEstateDynamicMsgList();

            if (!activity.loading) {
                activity.showDynamicList();
            } else {
                activity.showDynamicList();
                activity.adapter.update(activity.dynamicList);
            }

        }
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        activity.noWifiLayout.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
    }
}

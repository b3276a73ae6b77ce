/*
 * Loads the building list for AddFollowActivity, replaces its contents and updates the adapter;
 * when built with reload set, it then opens the building popup.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.data.follow.ReportBuildingBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class AddFollowLoadCallback extends NetManager.ResultCallback<ReportBuildingBaseData> {

    final boolean reload;
    final AddFollowActivity activity;

    AddFollowLoadCallback(AddFollowActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void onSuccess(ReportBuildingBaseData result, ResponseInfo<String> response) {
        if (result.getSuccess()) {
            // Clearing before addAll makes each reply replace the list rather than add to it; a
            // failed reply leaves the old list in place.
            activity.buildings.clear();
            activity.buildings.addAll(result.getData());
            activity.buildingAdapter.update(activity.buildings);
            if (reload) {
                activity.showBuildingPopup(activity.selectBuildingLayout);
            }
        }
    }

    @Override
    public void onError(int code, String error) {
    }
}

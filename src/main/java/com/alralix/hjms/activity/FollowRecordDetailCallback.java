/*
 * Stores the data list from a successful reply in the activity's estateRecords. A failed reply and
 * a network error both leave the field unchanged and show nothing.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.data.follow.ReportBuildingBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class FollowRecordDetailCallback extends NetManager.ResultCallback<ReportBuildingBaseData> {
    final FollowRecordActivity activity;

    FollowRecordDetailCallback(FollowRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onSuccess(ReportBuildingBaseData data, ResponseInfo<String> info) {
        if (data.getSuccess()) {
            activity.estateRecords = data.getData();
        }
    }

}

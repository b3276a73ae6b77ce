/*
 * Refills the estate filter list from a successful reply. The list is cleared, the activity's
 * selectedEstate goes back in as the first entry, the server's estates follow it, and the adapter
 * is updated. Failures change nothing.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.data.follow.ReportBuildingBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class FollowRecordEstateCallback extends NetManager.ResultCallback<ReportBuildingBaseData> {
    final FollowRecordActivity activity;

    FollowRecordEstateCallback(FollowRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onSuccess(ReportBuildingBaseData data, ResponseInfo<String> info) {
        if (data.getSuccess()) {
            activity.estates.clear();
            // Keeping selectedEstate at index 0 means popup row 0 always selects it.
            activity.estates.add(activity.selectedEstate);
            activity.estates.addAll(data.getData());
            activity.estateAdapter.update(activity.estates);
        }
    }

}

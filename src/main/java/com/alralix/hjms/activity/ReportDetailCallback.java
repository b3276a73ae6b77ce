/*
 * Fills the report detail screen from the server reply. It stores the reply, customer id and
 * remind flag on the activity, binds the report, and adds one progress row per entry of the first
 * building.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.CustomerDetailsData;
import com.alralix.hjms.report.ReportDetailBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class ReportDetailCallback extends NetManager.ResultCallback<ReportDetailBaseData> {
    final ReportDetailActivity activity;

    ReportDetailCallback(ReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ReportDetailBaseData result, ResponseInfo<String> info) {
        // Cleared on every reply and on error, so a reload never stacks old rows under new ones.
        activity.contentLayout.removeAllViews();
        activity.reportDetail = result;
        if (activity.reportDetail.success) {
            activity.buildingCustomerId = activity.reportDetail.getData().getCustomerId();
            activity.hasRemind = activity.reportDetail.getData().getHasRemind();
            activity.bindReport(activity.reportDetail);
            // Only building 0 is read, and its list must be non-empty, or get(0) throws.
            for (int i = 0; i < activity.reportDetail.getData().getBuildingList().get(0).getProgressList().size(); i++) {
                activity.addProgressItem(activity.reportDetail.getData().getBuildingList().get(0), i);
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        activity.contentLayout.removeAllViews();
    }
}

/*
 * Shows the report result. Success reveals the info layout and refreshes its views, while a failed
 * reply or an error hides the layout and shows noWifiLayout.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.report.ReportSuccessBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class ReportSuccessCallback extends NetManager.ResultCallback<ReportSuccessBaseData> {
    final ReportSuccessActivity activity;

    ReportSuccessCallback(ReportSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ReportSuccessBaseData result, ResponseInfo<String> info) {
        // Stored before the check so that updateViews can read the reply from the activity.
        activity.response = result;
        if (activity.response.success) {
            activity.reportInfoLayout.setVisibility(View.VISIBLE);
            activity.updateViews();
        } else {
            activity.reportInfoLayout.setVisibility(View.GONE);
            activity.noWifiLayout.setVisibility(View.VISIBLE);
            activity.showTitle(activity.response.msg);
        }
    }

    @Override
    public void onError(int code, String message) {
        // Unlike a failed reply, an error shows no message.
        activity.reportInfoLayout.setVisibility(View.GONE);
        activity.noWifiLayout.setVisibility(View.VISIBLE);
    }
}

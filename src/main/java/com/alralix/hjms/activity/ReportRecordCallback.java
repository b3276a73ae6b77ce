/*
 * Sets up the report record tabs from the server's customer group data. A failed reply or an error
 * shows the empty-state layout instead.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.report.CustomerGroupTagBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class ReportRecordCallback extends NetManager.ResultCallback<CustomerGroupTagBaseData> {
    final ReportRecordActivity activity;

    ReportRecordCallback(ReportRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CustomerGroupTagBaseData response, ResponseInfo<String> info) {
        if (response.success) {
            // The empty layout is hidden before the tabs are built, so a reload that succeeds
            // after a failure removes it.
            activity.noMessageLayout.setVisibility(View.GONE);
            activity.setupTabs(response.getData());
        } else {
            activity.noMessageLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int code, String message) {
        activity.noMessageLayout.setVisibility(View.VISIBLE);
    }
}

/*
 * Loads the reported customer list into CustomerReportedActivity. On success, JsonUtil parses the
 * raw JSON again and takes the customerList array under data as ReportedCustomer items. The list
 * is passed to the adapter, or the empty layout is shown when it has no entries. A failed reply
 * keeps the earlier customerList and still updates the screen from it.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.PairData;
import com.alralix.hjms.model.ReportedCustomer;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * The NetManager.ResultCallback for loading customer list
 */
class ReportedCustomerListCallback extends NetManager.ResultCallback<StringDataResponse> {

    /**
     * A reference to containing activity.
     */
    private final CustomerReportedActivity activity;

    /**
     * Constructor
     *
     * @param activity
     */
    ReportedCustomerListCallback(CustomerReportedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StringDataResponse response, ResponseInfo<String> responseInfo) {
        try {
            if (response.getSuccess()) {
                PairData pair = JsonUtil.parseListAndObject(responseInfo.result, StringDataResponse.class, ReportedCustomer.class, "data", "customerList");
                activity.customerList = pair.getList();
            }
            // This check runs even when success is false, using whatever customerList the activity
            // already holds.
            if (activity.customerList.size() > 0) {
                activity.noMessageLayout.setVisibility(View.GONE);
                activity.adapter.update(activity.customerList);
            } else {
                activity.noMessageLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception from parsing or the list is caught and printed, which leaves the
            // layout as it was before the exception.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        // A network error shows the empty layout but leaves customerList untouched.
        activity.noMessageLayout.setVisibility(View.VISIBLE);
    }
}

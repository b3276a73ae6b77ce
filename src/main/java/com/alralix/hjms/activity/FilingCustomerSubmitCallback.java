/*
 * Processes the reply to a batch filing submission from FilingCustomerActivity. If the server
 * reports no failed customers, it clears the selection, zeroes the counter, returns result code
 * 1861 with the launch intent and closes the screen. If some failed, it opens
 * FilingReportFailedActivity for result (request 1859) with the failure list, the building id and
 * the success count. Before that, when customer visits are enabled, it attaches visit info to each
 * failure. A reply with success false only shows its message, and network errors are ignored.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alralix.hjms.model.DataWrapperResponse;
import com.alralix.hjms.bean.house.FilingCustomerFail;
import com.alralix.hjms.bean.house.VisitInfo;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.Serializable;
import java.util.List;

class FilingCustomerSubmitCallback extends NetManager.ResultCallback<DataWrapperResponse> {
    final FilingCustomerActivity activity;

    FilingCustomerSubmitCallback(FilingCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataWrapperResponse dataResponse, ResponseInfo<String> info) {
        if (dataResponse.getSuccess()) {
            // An empty failure list means every submitted customer was accepted.
            if (dataResponse.getData().getFailCustomerList().size() == 0) {
                // The null check keeps a missing selection list from being dereferenced.
                if (this.activity.selectedCustomerIds != null && this.activity.selectedCustomerIds.size() > 0) {
                    this.activity.selectedCustomerIds.clear();
                }

                this.activity.selectedCount = 0;
                this.activity.tvSelectedNumber.setText("" + this.activity.selectedCount);
                this.activity.setResult(1861, this.activity.launchIntent);
                this.activity.showTitle(dataResponse.msg);
                this.activity.finish();
            } else {
                List fails = dataResponse.getData().getFailCustomerList();
                Intent failed = new Intent(this.activity.context, FilingReportFailedActivity.class);
                Bundle bundle = new Bundle();
                // The cast throws at runtime if the list object returned by the server model does
                // not implement Serializable.
                bundle.putSerializable("failList", (Serializable) fails);
                bundle.putString("buildingId", this.activity.buildingId);
                // The key is spelled "successConut", and the receiving screen must read that exact
                // key.
                bundle.putInt("successConut", dataResponse.getData().getSuccessCount());
                int i;
                // customerVisitEnable must be non-null here, because equals is called on it.
                if (this.activity.customerVisitEnable.equals("1")) {
                    // Attach the matching visit info to each failed customer
                    for (i = 0; i < fails.size(); ++i) {
                        // For each failure, this scans the visit customer list and stops at the
                        // first matching id. Failures with no match get no visit info.
                        for (int j = 0; j < this.activity.customerVisitInfoList.getCustomerList().size(); ++j) {
                            if (((FilingCustomerFail) fails.get(i)).getCustomerId().equals(this.activity.customerVisitInfoList.getCustomerList().get(j).getId())) {
                                ((FilingCustomerFail) fails.get(i)).setVisitInfo(this.activity.customerVisitInfoList.getCustomerList().get(j));
                                break;
                            }
                        }
                    }
                }

                failed.putExtras(bundle);
                // The activity's result handler must expect request code 1859 to react when the
                // failed-report screen returns.
                this.activity.launchForResult(failed, 1859);
            }
        } else {
            this.activity.showTitle(dataResponse.msg);
        }

    }

    @Override
    public void onError(int statusCode, String msg) {
    }
}

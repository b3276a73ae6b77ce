/*
 * Handles the reply to a customer report for AddFillingCustomerActivity. Full success opens
 * ReportSuccessActivity and closes this screen, partial success opens ReportPromptActivity and
 * keeps this screen, and a failed reply only shows its message.
 */
package com.alralix.hjms.activity;

import android.content.Intent;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.model.building.ReportBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class AddFillingCustomerSubmitCallback extends NetManager.ResultCallback<ReportBaseData> {

    final AddFillingCustomerActivity activity;

    AddFillingCustomerSubmitCallback(AddFillingCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ReportBaseData result, ResponseInfo<String> response) {
        if (result.success) {
            // An empty failed-building list means every building was accepted.
            if (result.getData().getFailBuildingList().size() == 0) {
                activity.showTitle(result.msg);
                Intent intent = new Intent(activity.context, ReportSuccessActivity.class);
                // The success screen gets the origin screen, the building id and the customer
                // profile id returned by the server.
                intent.putExtra("fromActivity", activity.fromActivity);
                intent.putExtra("estateId", activity.buildingId);
                intent.putExtra("custId", result.getData().getCustProfileId());
                activity.launch(intent);
                // finish() follows launch, so going back from the success screen skips this form.
                activity.finish();
            } else {
                // Partial failure keeps this screen open and passes counts. For example, 3
                // succeeded and 2 failed buildings give success=3 and fail=2. The failed buildings
                // go through the app instance, where ReportPromptActivity reads them.
                HjmsApp.getInstance().setFavoriteList(result.getData().getFailBuildingList());
                Intent intent = new Intent(activity.context, ReportPromptActivity.class);
                intent.putExtra("success", result.getData().getSuccessCount());
                intent.putExtra("fail", result.getData().getFailBuildingList().size());
                activity.launch(intent);
            }
        } else {
            activity.showTitle(result.msg);
        }
    }

    /**
     * Request errors are ignored and leave the form as it was.
     */
    @Override
    public void onError(int code, String msg) {
    }
}

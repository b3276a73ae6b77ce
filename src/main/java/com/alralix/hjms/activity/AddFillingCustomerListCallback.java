/*
 * Handles the building confirmation lookup for AddFillingCustomerActivity: a successful reply with
 * at least one confirm user opens the confirmation dialog.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.bean.house.BuildingConfirmResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class AddFillingCustomerListCallback extends NetManager.ResultCallback<BuildingConfirmResponse> {

    final AddFillingCustomerActivity activity;

    AddFillingCustomerListCallback(AddFillingCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BuildingConfirmResponse result, ResponseInfo<String> response) {
        activity.confirmUserResult = result;
        if (activity.confirmUserResult.getSuccess()) {
            activity.confirmUserList = activity.confirmUserResult.getData();
            // A null or empty list is accepted without any message, so showConfirmDialog is only
            // reached when confirmUserList holds at least one entry.
            if (activity.confirmUserList != null && activity.confirmUserList.size() > 0) {
                activity.showConfirmDialog();
            }
        } else {
            // A failed reply shows its msg, and onError ignores errors.
            activity.showTitle(activity.confirmUserResult.msg);
        }
    }

    @Override
    public void onError(int code, String error) {
    }
}

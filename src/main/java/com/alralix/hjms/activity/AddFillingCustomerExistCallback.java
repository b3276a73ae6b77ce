/*
 * Handles the mobile number check for AddFillingCustomerActivity. It records the returned customer
 * info and, when that customer already exists, the customer's id.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.bean.house.PhoneValidationResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class AddFillingCustomerExistCallback extends NetManager.ResultCallback<PhoneValidationResponse> {

    final AddFillingCustomerActivity activity;

    AddFillingCustomerExistCallback(AddFillingCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PhoneValidationResponse result, ResponseInfo<String> response) {
        activity.mobileCheckData = result;
        if (activity.mobileCheckData.getSuccess()) {
            activity.customerInfo = activity.mobileCheckData.getData();
            // customerId is written only for an existing customer, so a reply with no existing
            // customer keeps whatever id was there before.
            if (activity.customerInfo.isExist()) {
                activity.customerId = activity.mobileCheckData.getData().getCustomerId();
            }
        } else {
            // A failed reply shows its msg field through showTitle.
            activity.showTitle(activity.mobileCheckData.msg);
        }
    }

    @Override
    public void onError(int code, String error) {
    }
}

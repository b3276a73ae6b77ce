/*
 * Receives the phone-number check for the add-customer screen. It stores the response and its data
 * on the activity for later use. It shows the response message when the check fails, or when it
 * succeeds and the number already exists.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.bean.house.PhoneValidationResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class CustomerCheckCallback extends NetManager.ResultCallback<PhoneValidationResponse> {

    final AddCustomerActivity activity;

    CustomerCheckCallback(AddCustomerActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored, so phoneValidationResponse and phoneValidation keep whatever values they
     * held before.
     */
    @Override
    public void onError(int code, String error) { }

    @Override
    public void onResult(PhoneValidationResponse phoneValidationResponse, ResponseInfo<String> stringResponseInfo) {
        activity.phoneValidationResponse = phoneValidationResponse;
        // phoneValidation is only replaced on success, so a failed check leaves the previous data
        // in place.
        if(activity.phoneValidationResponse.getSuccess()) {
            activity.phoneValidation = activity.phoneValidationResponse.getData();
            if (activity.phoneValidation.isExist()) {
                activity.showTitle(activity.phoneValidationResponse.msg);
            }
        } else {
            activity.showTitle(activity.phoneValidationResponse.msg);
        }
    }
}

/*
 * Fills CustomerRatingActivity from an evaluation reply. On success it shows the name, the first
 * phone in hiding form when there is one, and the price text. It then gives the building list and
 * guide state to ratingAdapter and shows the empty layout when that list is null or empty. On
 * failure it shows the server message.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.model.CustomerEvaluationResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class CustomerRatingCallback extends NetManager.ResultCallback<CustomerEvaluationResponse> {

    final CustomerRatingActivity activity;

    CustomerRatingCallback(CustomerRatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CustomerEvaluationResponse result, ResponseInfo<String> responseInfo) {
        activity.ratingData = result;
        if (activity.ratingData.success) {
            activity.ratingInfo = activity.ratingData.getData();
            activity.nameText.setText(activity.ratingInfo.getCustomerName());
            // Only an empty phone list is guarded; getPhoneList() must not return null.
            if (activity.ratingInfo.getPhoneList().size() != 0) {
                activity.telText.setText(activity.ratingInfo.getPhoneList().get(0).getHidingPhone());
            }

            activity.buildingPriceText.setText(activity.priceText.toString());

            activity.itemList = activity.ratingInfo.getBuildingList();

            // The adapter receives the list before the null check below, so it is handed null when
            // the reply has no buildings.
            activity.ratingAdapter.update(activity.itemList);
            activity.ratingAdapter.setGuideState(activity.ratingInfo.getGuideState());
            if ((activity.itemList == null) || (activity.itemList.size() == 0)) {
                activity.noMessageLayout.setVisibility(View.VISIBLE);
            } else {
                activity.noMessageLayout.setVisibility(View.GONE);
            }
        } else {
            activity.showTitle(activity.ratingData.msg);
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

    }
}

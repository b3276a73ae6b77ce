/*
 * Click handler that returns every saved filter id to -1, with the property id set to an empty
 * string, and clears the highlighted position in the feature, wuye, room and car adapters.
 */
package com.alralix.hjms.activity;

import android.view.View;

class HouseAroundResetClickListener implements View.OnClickListener {
    final HouseAroundActivity activity;

    HouseAroundResetClickListener(HouseAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the saved* fields change here; featureOptionId, roomId, wuyeId and carportId, which
        // HouseAroundFilterDismissListener reads, are not touched.
        activity.savedFeatureId = -1;
        activity.savedPropertyId = "";
        activity.savedBedroomId = -1;

        activity.savedTrystCarId = -1;

        activity.savedFeatureOptionId = -1;
        activity.savedWuyeId = -1;
        activity.savedRoomId = -1;
        activity.savedCarportId = -1;

        activity.featureAdapter.setPosition(-1);
        activity.featureAdapter.notifyDataSetChanged();

        activity.wuyeAdapter.setPosition(-1);
        activity.wuyeAdapter.notifyDataSetChanged();
        activity.roomAdapter.setPosition(-1);
        activity.roomAdapter.notifyDataSetChanged();
        activity.carAdapter.setPosition(-1);
        activity.carAdapter.notifyDataSetChanged();

    }
}

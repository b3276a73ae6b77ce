/*
 * Applies the more-filter popup on confirm. It closes the popup, copies each pending saved* value
 * into its committed field, rebuilds the more-tab label from the four committed positions, and
 * reloads the map through refreshByZoom. Nothing happens when filterPopup is already null, so a
 * second tap after closing is ignored.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;

import com.alralix.hjms.R;
import com.alralix.hjms.util.StringUtils;

class MoreFilterConfirmClickListener implements View.OnClickListener
{
    MoreFilterConfirmClickListener(HouseAroundActivity houseAroundActivity)
    {
        activity = houseAroundActivity;
    }

    @Override
    public void onClick(View view)
    {
        if (activity.filterPopup != null)
        {
            // dismiss() runs before the copy, so anything that reacts to the dismissal sees the
            // previous committed values; the label is therefore rebuilt below, after the copy.
            activity.filterPopup.dismiss();
            activity.filterPopup = null;
            // Apply the selections made in the "more" popup
            activity.featureOptionId = activity.savedFeatureOptionId;
            activity.wuyeId = activity.savedWuyeId;
            activity.roomId = activity.savedRoomId;
            activity.carportId = activity.savedCarportId;
            activity.featureId = activity.savedFeatureId;
            // propertyId is a string code: an empty one counts as unset in the check below, while
            // the numeric fields use -1 for unset.
            activity.propertyId = activity.savedPropertyId;
            activity.bedroomId = activity.savedBedroomId;
            activity.trystCarId = activity.savedTrystCarId;
            // With all four positions at -1, the tab returns to the plain label, the unchecked
            // colour and the unselected arrow.
            if (activity.featureOptionId == -1 && activity.roomId == -1 && activity.wuyeId == -1 && activity.carportId == -1)
            {
                activity.featureText.setText("\u66F4\u591A");
                activity.featureText.setTextColor(activity.getResources().getColor(R.color.house_area_title_uncheck));
                activity.featureArrow.setImageResource(R.mipmap.house_unselected_arror);
            } else
            {
                // The ladder matches FilterDismissListener: exactly one check passes for each
                // non-empty combination, and it writes the count of chosen lists. Example: wuyeId
                // 0 and carportId 2, with the others at -1, writes the (2) suffix; all four set
                // writes (4).
                if (activity.featureOptionId != -1 && activity.roomId == -1 && activity.wuyeId == -1 && activity.carportId == -1)
                    activity.featureText.setText("\u66F4\u591A(1)");
                if (activity.roomId != -1 && activity.featureOptionId == -1 && activity.wuyeId == -1 && activity.carportId == -1)
                    activity.featureText.setText("\u66F4\u591A(1)");
                if (activity.wuyeId != -1 && activity.featureOptionId == -1 && activity.roomId == -1 && activity.carportId == -1)
                    activity.featureText.setText("\u66F4\u591A(1)");
                if (activity.carportId != -1 && activity.featureOptionId == -1 && activity.roomId == -1 && activity.wuyeId == -1)
                    activity.featureText.setText("\u66F4\u591A(1)");
                if (activity.featureOptionId != -1 && activity.roomId != -1 && activity.wuyeId == -1 && activity.carportId == -1)
                    activity.featureText.setText("\u66F4\u591A(2)");
                if (activity.featureOptionId != -1 && activity.roomId == -1 && activity.wuyeId != -1 && activity.carportId == -1)
                    activity.featureText.setText("\u66F4\u591A(2)");
                if (activity.featureOptionId == -1 && activity.roomId != -1 && activity.wuyeId != -1 && activity.carportId == -1)
                    activity.featureText.setText("\u66F4\u591A(2)");
                if (activity.featureOptionId != -1 && activity.roomId == -1 && activity.wuyeId == -1 && activity.carportId != -1)
                    activity.featureText.setText("\u66F4\u591A(2)");
                if (activity.featureOptionId == -1 && activity.roomId != -1 && activity.wuyeId == -1 && activity.carportId != -1)
                    activity.featureText.setText("\u66F4\u591A(2)");
                if (activity.featureOptionId == -1 && activity.roomId == -1 && activity.wuyeId != -1 && activity.carportId != -1)
                    activity.featureText.setText("\u66F4\u591A(2)");
                if (activity.featureOptionId != -1 && activity.roomId != -1 && activity.wuyeId != -1 && activity.carportId == -1)
                    activity.featureText.setText("\u66F4\u591A(3)");
                if (activity.featureOptionId != -1 && activity.roomId != -1 && activity.wuyeId == -1 && activity.carportId != -1)
                    activity.featureText.setText("\u66F4\u591A(3)");
                if (activity.featureOptionId != -1 && activity.roomId == -1 && activity.wuyeId != -1 && activity.carportId != -1)
                    activity.featureText.setText("\u66F4\u591A(3)");
                if (activity.featureOptionId == -1 && activity.roomId != -1 && activity.wuyeId != -1 && activity.carportId != -1)
                    activity.featureText.setText("\u66F4\u591A(3)");
                if (activity.featureOptionId != -1 && activity.roomId != -1 && activity.wuyeId != -1 && activity.carportId != -1)
                    activity.featureText.setText("\u66F4\u591A(4)");
                // The colour and arrow switch to the checked look whichever count was written.
                activity.featureText.setTextColor(activity.getResources().getColor(R.color.house_area_title_checked));
                activity.featureArrow.setImageResource(R.mipmap.house_selected_arror);
            }
            // Both branches reload the map. When any filter is active, the typed min/max price is
            // cleared first and the price arrow is made visible, so the
            // popup's options replace a custom range.
            if (activity.featureId != -1 || activity.districtId != -1 || activity.distanceId != -1 || activity.acreageId != -1 || activity.priceId != -1 || activity.bedroomId != -1 || activity.trystCarId != -1 || !TextUtils.isEmpty(activity.propertyId) || !StringUtils.isEmpty(activity.keyword) || !StringUtils.isEmpty(activity.minPrice) || !StringUtils.isEmpty(activity.maxPrice))
            {
                activity.priceArrow.setVisibility(View.VISIBLE);
                activity.minPrice = "";
                activity.maxPrice = "";
                activity.refreshByZoom();
            } else
            {
                activity.refreshByZoom();
            }
        }
    }

    final HouseAroundActivity activity;
}

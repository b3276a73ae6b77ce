/*
 * Applies a typed price range when its confirm button is tapped, provided validatePriceRange
 * accepts it and the popup is open. It closes the popup, marks the range as custom in priceId and
 * the adapter, writes the range into the price tab label, and refreshes the map.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;

import com.alralix.hjms.R;
import com.alralix.hjms.util.StringUtils;

class PriceConfirmClickListener
    implements View.OnClickListener
{

    PriceConfirmClickListener(HouseAroundActivity houseAroundActivity)
    {
        activity = houseAroundActivity;
    }

    @Override
    public void onClick(View view)
    {
        if (activity.validatePriceRange() && activity.filterPopup != null)
        {
            activity.filterPopup.dismiss();
            activity.filterPopup = null;
            // A non-empty minPrice or maxPrice alone makes this condition true, so a typed range
            // always takes the first branch; the else branch runs only when no filter and no typed
            // price are set.
            if (activity.featureId != -1 || activity.districtId != -1 || activity.distanceId != -1 || activity.acreageId != -1 || activity.priceId != -1 || activity.bedroomId != -1 || activity.trystCarId != -1 || !TextUtils.isEmpty(activity.propertyId) || !StringUtils.isEmpty(activity.keyword) || !StringUtils.isEmpty(activity.minPrice) || !StringUtils.isEmpty(activity.maxPrice))
            {
                // -2 marks a custom price range
                activity.priceId = -2;
                activity.priceAdapter.setPosition(-2);
                activity.priceArrow.setImageResource(R.mipmap.price_low_arror);
                if (StringUtils.isEmpty(activity.maxPrice))
                {
                    // parseInt needs integer strings, and it drops leading zeros: a typed 0800
                    // shows as 800, and min 500 with max 1500 shows as 500-1500.
                    int i = Integer.parseInt(activity.minPrice);
                    activity.priceText.setText((new StringBuilder()).append(i).append("").toString());
                } else
                {
                    int j = Integer.parseInt(activity.minPrice);
                    int k = Integer.parseInt(activity.maxPrice);
                    activity.priceText.setText((new StringBuilder()).append(j).append("-").append(k).toString());
                }
                activity.priceText.setTextColor(activity.getResources().getColor(R.color.house_area_title_checked));
                activity.refreshByZoom();
            } else
            {
                activity.refreshByZoom();
            }
        }
    }

    final HouseAroundActivity activity;
}

/*
 * Applies a tap in the single-choice area or price popup at once, unlike the more-popup lists,
 * which only store pending choices. popupType 3 selects from squareItems into acreageId, and
 * popupType 4 selects from priceItems into priceId. An open popup is then dismissed and the map is
 * refreshed.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.PriceOption;
import com.alralix.hjms.bean.house.SysDic2;
import com.alralix.hjms.util.StringUtils;

class FilterItemClickListener
    implements AdapterView.OnItemClickListener
{

    FilterItemClickListener(HouseAroundActivity houseAroundActivity)
    {
        activity = houseAroundActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (activity.popupType == 3)
        {
            // The code must parse as an int; -1 restores the default area label, and any other
            // value shows the item's own label.
            activity.acreageId = Integer.parseInt(activity.squareItems.get(position).getCode());
            activity.squareAdapter.setPosition(position);
            if (activity.acreageId == -1)
                activity.squareText.setText(activity.getResources().getString(R.string.main_house_square));
            else
                activity.squareText.setText(activity.squareItems.get(position).getLabel());
        } else
        if (activity.popupType == 4)
        {
            activity.priceId = activity.priceItems.get(position).id;
            activity.priceAdapter.setPosition(position);
            activity.priceText.setText(activity.getResources().getString(R.string.main_house_price));
            // Choosing a preset price other than -2 discards any typed min and max, so a preset
            // and a typed range never apply together.
            if (activity.priceId != -2)
            {
                activity.minPrice = "";
                activity.maxPrice = "";
                activity.priceArrow.setVisibility(View.VISIBLE);
            }
        }
        // Any other popupType value skips both blocks above and only closes the popup and
        // refreshes the map.
        if (activity.filterPopup != null)
        {
            activity.filterPopup.dismiss();
            activity.filterPopup = null;
            // Both branches call refreshByZoom; the filter-active branch also makes the price
            // arrow visible.
            if (activity.featureId != -1 || activity.districtId != -1 || activity.subDistrictId != -1 || activity.acreageId != -1 || activity.priceId != -1 || activity.bedroomId != -1 || activity.trystCarId != -1 || !TextUtils.isEmpty(activity.propertyId) || !StringUtils.isEmpty(activity.keyword) || !StringUtils.isEmpty(activity.minPrice) || !StringUtils.isEmpty(activity.maxPrice))
            {
                activity.priceArrow.setVisibility(View.VISIBLE);
                activity.refreshByZoom();
            } else
            {
                activity.refreshByZoom();
            }
        }
    }

    final HouseAroundActivity activity;
}

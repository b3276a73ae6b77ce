/*
 * Records a tap in the feature list as a pending choice. The item's code, parsed as an int, goes
 * to savedFeatureId and the row position to savedFeatureOptionId, and the adapter is redrawn to
 * highlight the row.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.house.SysDic;

class CategoryItemClickListener
    implements AdapterView.OnItemClickListener
{
    CategoryItemClickListener(HouseAroundActivity houseAroundActivity)
    {
        activity = houseAroundActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // parseInt throws NumberFormatException unless every featureItems code is a decimal
        // integer string.
        activity.savedFeatureId = Integer.parseInt(activity.featureItems.get(position).getCode());
        activity.savedFeatureOptionId = position;
        activity.featureAdapter.setPosition(activity.savedFeatureOptionId);
        activity.featureAdapter.notifyDataSetChanged();
    }

    final HouseAroundActivity activity;
}

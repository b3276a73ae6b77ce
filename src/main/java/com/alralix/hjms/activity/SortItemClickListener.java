/*
 * Records a tap in the car list as a pending choice. The item's id goes to savedTrystCarId and the
 * row position to savedCarportId, and the adapter is redrawn. MoreFilterConfirmClickListener
 * applies both on confirm.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.house.IdName;

class SortItemClickListener
    implements AdapterView.OnItemClickListener
{

    SortItemClickListener(HouseAroundActivity houseAroundActivity)
    {
        activity = houseAroundActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.savedTrystCarId = activity.carItems.get(position).getId();
        activity.savedCarportId = position;
        activity.carAdapter.setPosition(activity.savedCarportId);
        activity.carAdapter.notifyDataSetChanged();
    }

    final HouseAroundActivity activity;
}

/*
 * Records a tap in the room list as a pending choice. The item's id goes to savedBedroomId and the
 * row position to savedRoomId, and the adapter is redrawn. MoreFilterConfirmClickListener applies
 * both on confirm.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.house.BedroomItem;

class TypeItemClickListener
    implements AdapterView.OnItemClickListener
{

    TypeItemClickListener(HouseAroundActivity houseAroundActivity)
    {
        activity = houseAroundActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.savedBedroomId = activity.roomItems.get(position).getId();
        activity.savedRoomId = position;
        activity.roomAdapter.setPosition(activity.savedRoomId);
        activity.roomAdapter.notifyDataSetChanged();
    }

    final HouseAroundActivity activity;
}

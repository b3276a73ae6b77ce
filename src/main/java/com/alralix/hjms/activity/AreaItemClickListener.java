/*
 * Records a tap in the wuye option list as a pending choice on HouseAroundActivity. The item's
 * code goes to savedPropertyId and its row position to savedWuyeId, and the adapter is redrawn to
 * highlight the row. MoreFilterConfirmClickListener copies both into the committed filter on
 * confirm.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.house.PropertyDic;

class AreaItemClickListener
    implements AdapterView.OnItemClickListener
{

    AreaItemClickListener(HouseAroundActivity houseAroundActivity)
    {
        activity = houseAroundActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.savedPropertyId = activity.wuyeItems.get(position).getCode();
        activity.savedWuyeId = position;
        activity.wuyeAdapter.setPosition(activity.savedWuyeId);
        activity.wuyeAdapter.notifyDataSetChanged();
    }

    final HouseAroundActivity activity;
}

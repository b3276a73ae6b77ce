package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.house.IdName;

/**
 * Stages a carport choice. It takes effect only on confirm.
 */
class SortItemClickListener
    implements AdapterView.OnItemClickListener
{

    SortItemClickListener(HouseAroundActivity housearoundactivity)
    {
        activity = housearoundactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The id goes into the query, and the position goes into the highlight and the "(n)"
        // count.
        activity.savedTrystCarId = activity.carItems.get(i).getId();
        activity.savedCarportId = i;
        activity.carAdapter.setPosition(activity.savedCarportId);
        activity.carAdapter.notifyDataSetChanged();
    }

    final HouseAroundActivity activity;
}

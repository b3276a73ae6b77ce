package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.house.SysDic;

/**
 * Stages a feature choice. It is applied only when the "more" popup is confirmed.
 */
class CategoryItemClickListener
    implements AdapterView.OnItemClickListener
{
    CategoryItemClickListener(HouseAroundActivity housearoundactivity)
    {
        activity = housearoundactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The item's code must parse as an int; Integer.parseInt throws otherwise. The list
        // position is kept separately to drive the highlight.
        activity.savedFeatureId = Integer.parseInt(activity.featureItems.get(i).getCode());
        activity.savedFeatureOptionId = i;
        activity.featureAdapter.setPosition(activity.savedFeatureOptionId);
        activity.featureAdapter.notifyDataSetChanged();
    }

    final HouseAroundActivity activity;
}

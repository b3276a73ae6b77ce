/*
 * Switches the building list between all buildings and favourites when the radio group changes,
 * then reloads from the first page.
 */
package com.alralix.hjms.activity;

import android.widget.RadioGroup;

import com.alralix.hjms.R;

//收藏楼盘
class SelectBuildingCheckedListener implements RadioGroup.OnCheckedChangeListener
{
    final SelectBuildingActivity activity;

    SelectBuildingCheckedListener(SelectBuildingActivity owner)
    {
        activity = owner;
        
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // The group's checked id is read instead of checkedId. Any other id leaves favoriteMode
        // unchanged but still reloads.
        switch (group.getCheckedRadioButtonId())
        {
        case R.id.rb_all:
            activity.favoriteMode = false;
            break;

        case R.id.rb_favorite:
            activity.favoriteMode = true;
            break;
        }
        activity.loadFirstPage();
    }
}

/*
 * Handles a tap in the second-level area list of the search result filter. It closes the filter
 * popup and reads the district id from the first-level adapter's selected index. It then takes the
 * tapped sub-area's id and name, marks that row as selected and passes the choice to
 * applyAreaSelection on the activity. The first-level selection must already be set, because the
 * district comes from it and not from the tapped row.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.house.FirstClassItem;
import com.alralix.hjms.bean.house.SecondClassItem;

class SearchBuildingSubItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchBuildingResultActivity  activity;

    SearchBuildingSubItemClickListener(SearchBuildingResultActivity  owner)
    {
        activity = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId)
    {
        activity.filterPopup.dismiss();
        int selected = activity.firstLevelAdapter.getSelectedIndex();
        int districtId = activity.firstLevelItems.get(selected).getId();
        // subId stays 0 when the district has no second list or the list is empty, so
        // applyAreaSelection then receives 0 instead of a sub-area id.
        int subId = 0;
        if (activity.firstLevelItems.get(selected).getSecondList() != null)
        {
            int id = subId;
            if (activity.firstLevelItems.get(selected).getSecondList().size() > 0)
            {
                id = activity.firstLevelItems.get(selected).getSecondList().get(position).getId();
            }
            subId = id;
        }
        String areaLabel = null;
        // A sub-area whose id is -1 is labelled with the district's name. Otherwise the sub-area's
        // own name is used, and the label stays null when there are no sub-areas.
        if (subId == -1)
        {
            areaLabel = activity.firstLevelItems.get(selected).getName();
        } else
        if (activity.firstLevelItems.get(selected).getSecondList() != null && activity.firstLevelItems.get(selected).getSecondList().size() > 0)
        {
            areaLabel = activity.firstLevelItems.get(selected).getSecondList().get(position).getName();
        }
        // The saved value is the row position, not the sub-area id.
        activity.savedSubId = position;
        activity.secondLevelAdapter.setSelectedPosition(position);
        activity.secondLevelAdapter.notifyDataSetChanged();
        activity.applyAreaSelection(districtId, subId, areaLabel);
    }
}

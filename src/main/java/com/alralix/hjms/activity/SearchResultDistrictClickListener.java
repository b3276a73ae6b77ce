/*
 * Handles a tap in the first-level district list of the search result filter. A district without
 * sub-areas is applied at once with sub-area -1 and its own name, and the popup closes. Otherwise
 * the tapped row becomes selected and the second-level list is refilled with that district's
 * sub-areas.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.adapter.LeftMenuAdapter;
import com.alralix.hjms.bean.house.FirstClassItem;

//搜索楼盘结果是 listview 点击
class SearchResultDistrictClickListener implements AdapterView.OnItemClickListener
{
    final SearchBuildingResultActivity  activity;

    SearchResultDistrictClickListener(SearchBuildingResultActivity  owner)
    {
        activity = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id)
    {
        // Both fields are saved before the check, so they hold the tapped district even when it is
        // applied directly.
        activity.secondLevelSource = activity.firstLevelItems.get(index).getSecondList();
        activity.savedDistrictId = activity.firstLevelItems.get(index).getId();
        if (activity.secondLevelSource == null || activity.secondLevelSource.size() == 0)
        {
            activity.filterPopup.dismiss();
            String districtName = activity.firstLevelItems.get(index).getName();
            activity.applyAreaSelection(activity.savedDistrictId, -1, districtName);
            return;
        }
        activity.areaLeftAdapter = (LeftMenuAdapter) adapterView.getAdapter();
        // Tapping the district that is already selected changes nothing, so the same second-level
        // list is not reloaded.
        if (activity.areaLeftAdapter.getSelectedIndex() != index)
        {
            activity.areaLeftAdapter.setSelectedIndex(index);
            activity.areaLeftAdapter.notifyDataSetChanged();
            activity.updateSecondLevelList(activity.secondLevelSource, activity.secondLevelAdapter);
        }
    }
}

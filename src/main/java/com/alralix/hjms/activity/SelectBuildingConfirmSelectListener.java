/*
 * Applies the confirm user picked in the dialog to the building at the stored position. It also
 * applies it to the first visit-building entry with the same building id. It then refreshes the
 * list and, if that building is not yet selected, selects it through toggleBuilding.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.adapter.BuildingAdapter;
import com.alralix.hjms.bean.house.ConfirmListBean;
import com.alralix.hjms.model.building.FastReportBuildingBean;
import com.alralix.hjms.view.ConfirmUserSelectDialog;

//确客点击确认
class SelectBuildingConfirmSelectListener implements ConfirmUserSelectDialog.ConfirmSelectListener
{
    final SelectBuildingActivity activity;
    final int position;

    SelectBuildingConfirmSelectListener(SelectBuildingActivity owner, int buildingIndex)
    {
        activity = owner;
        position = buildingIndex;
        
    }

    @Override
    public void onSelect(ConfirmListBean confirmListBean)
    {
        activity.buildings.get(position).setConfirmListBean(confirmListBean);
        for (int i = 0; i < activity.visitBuildings.size(); i++)
        {
            if (activity.visitBuildings.get(i).getBuildingId().equals(activity.buildings.get(position).getBuildingId()))
            {
                activity.visitBuildings.get(i).setConfirmListBean(confirmListBean);
                break;
            }
        }

        // The selected list is read again from the app before the adapter is updated.
        activity.selectedBuildings = HjmsApp.getInstance().getRecentList();
        activity.adapter.update(activity.buildings);
        // selectedMap is keyed by list position. toggleBuilding receives position + 1, the same
        // offset the item click listener undoes with index - 1. For example, the building at
        // position 2 is toggled as index 3.
        if (!BuildingAdapter.selectedMap.get(position).booleanValue())
        {
            // With no holder saved from an earlier item click, the activity's own checkBox is
            // used.
            if (activity.holder == null)
            {
                activity.toggleBuilding(position + 1, activity.checkBox, 1);
                return;
            } else
            {
                activity.toggleBuilding(position + 1, activity.holder.checkBox, 1);
                return;
            }
        } else
        {
            return;
        }
    }
}

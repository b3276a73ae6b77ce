/*
 * Decides what a tap on a building row does. The tap index is one more than the building's
 * position in activity.buildings, so each lookup uses index - 1. A building that needs a visit
 * time and has none opens the visit dialog. A building that needs a confirm user and has none
 * either loads the confirm users or shows the dialog with the cached list. Any other building is
 * toggled.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.adapter.BuildingAdapter;
import com.alralix.hjms.model.building.FastReportBuildingBean;

// listview 点击回调
class SelectBuildingItemClickListener implements AdapterView.OnItemClickListener
{
    final SelectBuildingActivity activity;

    SelectBuildingItemClickListener(SelectBuildingActivity owner)
    {
        activity = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id)
    {
        activity.selectedBuildings = HjmsApp.getInstance().getRecentList();
        // The holder is kept so that a later confirm-user choice can toggle this row's checkbox.
        activity.holder = (BuildingAdapter.BuildingViewHolder)view.getTag();
        // This toast is only a notice; the tap still goes on to the checks below.
        if (!activity.app.isMobileHidden() && "1".equals(activity.buildings.get(index - 1).customerTelType))
        {
            activity.showToastText("\u8BE5\u697C\u76D8\u4EC5\u652F\u6301\u5168\u53F7\u62A5\u5907");
        }
        // Example: index 3 reads buildings.get(2). With visits enabled and an empty visit begin
        // time, the visit dialog opens and nothing is toggled.
        if ("1".equals(activity.buildings.get(index - 1).getCustomerVisitEnable()) && TextUtils.isEmpty(activity.buildings.get(index - 1).getVisitInfo().getVisitTimeBegin()))
        {
            activity.showVisitDialog(activity.buildings.get(index - 1).getBuildingId(), index - 1);
            return;
        }
        if ("1".equals(activity.buildings.get(index - 1).getMechanismType()) && TextUtils.isEmpty(activity.buildings.get(index - 1).getConfirmListBean().getConfirmUserName()))
        {
            // Confirm users are fetched only when none are cached for the building; the response
            // callback then opens the dialog.
            if (activity.buildings.get(index - 1).getConfirmListBeans().size() == 0)
            {
                activity.loadConfirmUsers(activity.buildings.get(index - 1).getBuildingId());
                return;
            } else
            {
                activity.showConfirmUserDialog(activity.buildings.get(index - 1).getConfirmListBeans(), index - 1);
                return;
            }
        } else
        {
            // The raw index, not index - 1, is passed to toggleBuilding.
            activity.toggleBuilding(index, activity.holder.checkBox, -1);
            return;
        }
    }
}

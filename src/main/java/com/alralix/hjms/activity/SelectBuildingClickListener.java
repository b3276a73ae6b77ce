/*
 * Starts building selection for a report unless activity.count is zero, in which case only a limit
 * message is shown. Otherwise it passes customer id, hiding phone, name, sex and flag 1 to
 * SelectBuildingActivity. It also sets BuildingAdapter.pageSize to count, marks needInitStates,
 * clears the app's top and recent lists and waits for a result under 61674.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.View;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.adapter.BuildingAdapter;

class SelectBuildingClickListener implements View.OnClickListener {

    final CustomerDetailsActivity activity;

    SelectBuildingClickListener(CustomerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportPageEvent(activity, "PAGE_KHXQ", "EVENT_BBLP");
        if (activity.count==0){
            activity.showTitle("报备楼盘已达上限，请撤销其他报备再使用！");
        }else{
            Intent intent = new Intent(activity, SelectBuildingActivity.class);
            intent.putExtra("customerId", activity.customerId);
            intent.putExtra("phone", activity.hidingPhone);
            intent.putExtra("name", activity.customerName);
            // Only the literal 女 maps to female; any other value, null included, gives male.
            intent.putExtra("sex",
                    "女".equals(activity.customerDetail.getData().getSex()) ? "female" : "male");
            intent.putExtra("flag",1);
            // pageSize is static, so this value applies to every BuildingAdapter.
            BuildingAdapter.pageSize=activity.count;
            activity.needInitStates=true;
            HjmsApp.getInstance().setTopList(null);
            HjmsApp.getInstance().setRecentList(null);
            activity.launchForResult(intent, 61674);
        }

    }
}

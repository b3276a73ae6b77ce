/*
 * Reports the add-follow event. If buildingList is not empty, it opens AddFollowActivity for this
 * customer with flag 1 and request code 401; otherwise it tells the user the customer must be
 * reported first.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.View;

class FollowAddClickListener implements View.OnClickListener {

    final CustomerDetailsActivity activity;

    FollowAddClickListener(CustomerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportPageEvent(activity, "PAGE_KHXQ", "EVENT_TJGJ");
        if (activity.buildingList.size()>0){
        Intent intent = new Intent(activity.context, AddFollowActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("custProfileId",activity.customerId);
        activity.launchForResult(intent,401);
        }else {
            activity.showTitle("报备客户后才能添加跟进信息");
        }

    }
}

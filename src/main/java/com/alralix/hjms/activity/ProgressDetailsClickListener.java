/*
 * Opens ProgressDetailsActivity for one report entry of a customer. The click is logged to Umeng's
 * MobclickAgent and to the activity's page event reporter. The entry, its position, the customer
 * name and the hiding phone are then bundled into the activity's shared intent and launched.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alralix.hjms.model.CustomerDetailsData;
import com.umeng.analytics.MobclickAgent;

class ProgressDetailsClickListener implements View.OnClickListener {

    final CustomerDetailsActivity activity;
    final CustomerDetailsData customer;
    final int position;

    ProgressDetailsClickListener(CustomerDetailsActivity activity,
                                 CustomerDetailsData customer,
                                 int position) {
        this.activity = activity;
        this.customer = customer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "khxq_jdxq");
        activity.reportPageEvent(activity, "PAGE_KHXQ", "EVENT_BBJDXQ");
        activity.intent = new Intent(activity.context, ProgressDetailsActivity.class);
        Bundle bl = new Bundle();
        // putSerializable needs CustomerDetailsData to be Serializable for the bundle to be passed
        // on.
        bl.putSerializable("customerDetailsDataList", customer);
        bl.putInt("position", position);
        // Name and phone are read at click time, so a name already shortened by
        // QrCodeClickListener is sent shortened.
        bl.putString("name", activity.customerName);
        bl.putString("phone", activity.hidingPhone);
        activity.intent.putExtras(bl);
        activity.launch(activity.intent);
    }
}

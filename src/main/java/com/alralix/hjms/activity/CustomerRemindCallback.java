/*
 * After the server accepts a reminder, adds a calendar event through CalendarUtil, passing the
 * name twice and the remind time. It then finishes CustomerAddRemindActivity. When the activity's
 * flag is CustomerDetailsActivity, RemindActivity for the customer opens first. A rejected request
 * shows the server message and keeps the screen open.
 */
package com.alralix.hjms.activity;

import android.content.Intent;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.CalendarUtil;
import com.lidroid.xutils.http.ResponseInfo;

class CustomerRemindCallback extends NetManager.ResultCallback<BaseResponse> {

    final CustomerAddRemindActivity activity;
    final String name;
    final String remindTime;
    final String customerId;

    CustomerRemindCallback(CustomerAddRemindActivity activity, String name, String remindTime,
                           String customerId) {
        this.activity = activity;
        this.name = name;
        this.remindTime = remindTime;
        this.customerId = customerId;
    }

    @Override
    public void onResult(BaseResponse result, ResponseInfo<String> responseInfo) {
        if (result.getSuccess()) {
            CalendarUtil.addEvent(activity.context, name, name, remindTime);

            // Putting the literal first means a null flag skips this branch instead of throwing;
            // any other flag just closes the screen.
            if ("CustomerDetailsActivity".equals(activity.flag)) {
                Intent intent = new Intent(activity.context, RemindActivity.class);
                intent.putExtra(
                        "customerId", customerId);
                activity.launch(intent);
            }
            activity.finish();
        }else {
            activity.showTitle(result.getMsg());
        }

    }

    @Override
    public void onError(int errorCode, String msg) {

    }
}

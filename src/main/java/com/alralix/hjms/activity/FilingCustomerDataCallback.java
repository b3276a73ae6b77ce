/*
 * Handles the server's reply to a confirm-users request from FilingCustomerActivity. On success it
 * stores the returned users on the activity and, if there are any, opens the confirm dialog for
 * the key and position captured at construction. A failed reply shows the server message, and
 * network errors are ignored.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.bean.house.BuildingConfirmResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class FilingCustomerDataCallback extends NetManager.ResultCallback<BuildingConfirmResponse> {
    final FilingCustomerActivity activity;
    final String key;
    final int position;

    FilingCustomerDataCallback(FilingCustomerActivity activity, String key, int position) {
        this.activity = activity;
        this.key = key;
        this.position = position;
    }

    @Override
    public void onSuccess(BuildingConfirmResponse result, ResponseInfo<String> info) {
        this.activity.confirmUsersResponse = result;
        // The whole response is stored before the success check, so the activity keeps the latest
        // reply even when it failed.
        if (this.activity.confirmUsersResponse.getSuccess()) {
            this.activity.confirmUsers = this.activity.confirmUsersResponse.getData();
            if (this.activity.confirmUsers != null && this.activity.confirmUsers.size() > 0) {
                this.activity.showConfirmUserDialog(this.key, this.position);
            }
        } else {
            this.activity.showTitle(this.activity.confirmUsersResponse.msg);
        }

    }

    @Override
    public void onError(int statusCode, String msg) {
    }
}

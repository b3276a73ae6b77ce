/*
 * Handles the reply to a network request made for MyAddressActivity: a successful
 * StringDataResponse switches the screen to its add-address view, a failed one shows the server's
 * message, and a transport error shows a fixed toast.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class AddressCallback extends NetManager.ResultCallback<StringDataResponse> {
    final MyAddressActivity activity;

    AddressCallback(MyAddressActivity myAddressActivity) {
        this.activity = myAddressActivity;
    }

    @Override
    public void onResult(StringDataResponse result, ResponseInfo<String> responseInfo) {
        if (result.success) {
            this.activity.showAddAddressView();
        } else {
            this.activity.showToast(result.getMsg());
        }
    }

    @Override
    public void onError(int statusCode, String content) {
        this.activity.showToast("网络异常");
    }
}

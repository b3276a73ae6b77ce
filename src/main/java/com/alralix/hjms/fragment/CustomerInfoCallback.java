/*
 * Handles the reminder-check response for CustomerFragment, showing newMessageView when the data
 * reports a pending reminder and hiding it when it does not.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.bean.remind.HasRemindResult;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class CustomerInfoCallback extends NetManager.ResultCallback<HasRemindResult> {
    final CustomerFragment fragment;

    CustomerInfoCallback(CustomerFragment customerFragment) {
        fragment = customerFragment;
    }

    @Override
    public void onError(int errorCode, String msg) {
        // groupsLoaded is set on the error path as well, so the flag means the request has
        // finished, not that it succeeded.
        fragment.groupsLoaded = true;
    }

    @Override
    public void onResult(HasRemindResult hasRemindResult, ResponseInfo<String> responseInfo) {
        fragment.groupsLoaded = true;
        fragment.customerListResponse = hasRemindResult;
        if (fragment.customerListResponse.getSuccess()) {
            if (fragment.customerListResponse.getData().isHasRemind()) {
                fragment.newMessageView.setVisibility(View.VISIBLE);
            } else {
                fragment.newMessageView.setVisibility(View.GONE);
            }
        } else {
            // On an unsuccessful response, newMessageView keeps its current visibility and only
            // the server message is shown.
            fragment.showToast(fragment.customerListResponse.getMsg());
        }
    }
}

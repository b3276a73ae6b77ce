/*
 * Receives the group list for CustomerFragment and, on success, rebuilds its group tabs through
 * updateGroupTabs. Otherwise it shows the server message.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.model.GroupListResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class CustomerPageCallback extends NetManager.ResultCallback<GroupListResponse> {
    final CustomerFragment fragment;

    CustomerPageCallback(CustomerFragment customerFragment) {
        fragment = customerFragment;
    }

    @Override
    public void onError(int errorCode, String msg) {
        // tabsLoaded is set on both paths, marking the request as finished whatever its outcome.
        fragment.tabsLoaded = true;
    }

    @Override
    public void onResult(GroupListResponse groupListResponse, ResponseInfo<String> responseInfo) {
        fragment.tabsLoaded = true;
        fragment.groupListResponse = groupListResponse;
        if (fragment.groupListResponse.getSuccess()) {
            // The "customerPage" preference is set to false only after a successful load, just
            // before the tabs are rebuilt.
            fragment.prefs.put("customerPage", Boolean.valueOf(false));
            fragment.updateGroupTabs();
        } else {
            fragment.showToast(fragment.groupListResponse.getMsg());
        }
    }
}

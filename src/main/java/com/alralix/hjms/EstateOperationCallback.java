/*
 * Applies the result of an estate action chosen by its API path. Removing a favorite drops the
 * item at the stored position and refreshes the adapter, while setting or cancelling a top entry
 * reloads the building list through the fragment. Failures show the server message.
 */
package com.alralix.hjms;

import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

class EstateOperationCallback extends NetManager.ResultCallback<StringDataResponse>{
    BaseDownLoadFragment fragment;
    String action;
    BuildingListAdapter adapter;
    int position;
    List  items;

    EstateOperationCallback(BaseDownLoadFragment fragment, String action, List items, int position, BuildingListAdapter adapter) {
        this.fragment = fragment;
        this.action = action;
        this.items = items;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(StringDataResponse response, ResponseInfo<String> responseInfo) {
        if (response.success) {
            if ("api/agency/estate/cancelFavorite".equals(action)) {
                // position must still index the same item when the response arrives; if the list
                // changed in between, a different entry is removed or the index is out of range.
                items.remove(position);
                adapter.notifyDataSetChanged();
            } else if ("api/agency/estate/cancelTop".equals(action)) {
                // Any action path other than these three is ignored on success.
                fragment.requestBuildingList(false, false);
            } else if ("api/agency/estate/saveTop".equals(action)) {
                fragment.requestBuildingList(false, false);
            }
        } else {
            ToastUtil.show(response.msg);
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

    }
}

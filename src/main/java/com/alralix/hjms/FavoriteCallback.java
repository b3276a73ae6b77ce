/*
 * Handles the server reply to a favourite or pin request on a building list, with the action path
 * choosing the local change. A failed reply only shows the server message. A successful one edits
 * the list, refreshes the adapter, or resets the activity's loading state.
 */
package com.alralix.hjms;

import java.util.List;

import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

class FavoriteCallback extends NetManager.ResultCallback<StringDataResponse> {
    final BaseDownLoadActivity activity;
    final String action;
    final List list;
    final BuildingListAdapter adapter;
    final int position;
    final Building item;

    FavoriteCallback(BaseDownLoadActivity activity, String action, List list, int position, BuildingListAdapter adapter, Building item) {
        this.activity = activity;
        this.action = action;
        this.list = list;
        this.position = position;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onError(int errorNo, String strMsg) {
    }

    @Override
    public void onSuccess(StringDataResponse response, ResponseInfo<String> responseInfo) {
        if (!response.success) {
            ToastUtil.show(response.msg);
            return;
        }
        if ("api/agency/estate/cancelFavorite".equals(action)) {
            // Removes by index, so position must still match the row that sent the request.
            list.remove(position);
            adapter.notifyDataSetChanged();
        } else if ("api/agency/estate/cancelTop".equals(action)) {
            activity.updateLoadingState(false, false);
        } else if ("api/agency/estate/saveTop".equals(action)) {
            // Moves the pinned item to the front, e.g. list A,B,C with position 2 and item C
            // becomes C,A,B. Any other action path does nothing.
            list.remove(position);
            list.add(0, item);
            adapter.notifyDataSetChanged();
        }
    }
}

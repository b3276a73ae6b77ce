/*
 * Handles the server's reply to cancelling the favourite at one list position in
 * MyBuildingActivity. On success it removes that row locally, then either refreshes the whole
 * list, when it has become empty, or re-binds the adapter. A failure reply shows the server's
 * message and a network error shows a fixed toast.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class BuildingCancelFavoriteCallback extends NetManager.ResultCallback<StringDataResponse> {
    final int position;
    final MyBuildingActivity activity;

    BuildingCancelFavoriteCallback(MyBuildingActivity myBuildingActivity, int position) {
        this.activity = myBuildingActivity;
        this.position = position;
    }

    @Override
    public void onResult(StringDataResponse result, ResponseInfo<String> responseInfo) {
        if (result.getSuccess()) {
            // A null list or a position at or past the current size skips both the removal and the
            // success toast.
            if (this.activity.favoriteItems != null && this.position < this.activity.favoriteItems.size()) {
                this.activity.favoriteItems.remove(this.position);
                if (this.activity.favoriteItems.size() == 0) {
                    this.activity.requestFavorites(false, true, true);
                } else {
                    this.activity.favoriteAdapter.update(this.activity.favoriteItems);
                }
                this.activity.showToast("已取消收藏");
            }
        } else {
            this.activity.showToast(result.getMsg());
        }
    }

    @Override
    public void onError(int statusCode, String content) {
        this.activity.showToast("取消收藏失败");
    }
}

/*
 * Applies one page of favourite buildings to MyBuildingActivity, replacing favoriteItems on a
 * refresh or appending on a load-more. It then updates favoriteList and noMessageLayout
 * visibility, the adapter and the pull-to-load footer. State lives on the activity:
 * favoriteResponse keeps the latest reply, and pageNo is reset to 1 on a refresh and advanced only
 * when hasMorePages says another page exists.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.data.favourite.FavouriteBaseData;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

class BuildingListCallback extends NetManager.ResultCallback<FavouriteBaseData> {
    /**
     * Chosen by the caller: true appends the reply to the existing list, false replaces it.
     */
    final boolean isLoadMore;
    final MyBuildingActivity activity;

    BuildingListCallback(MyBuildingActivity myBuildingActivity, boolean loadMore) {
        this.activity = myBuildingActivity;
        this.isLoadMore = loadMore;
    }

    @Override
    public void onResult(FavouriteBaseData result, ResponseInfo<String> responseInfo) {
        int i = 0;
        // Kept on the activity so the failure path below can show its msg.
        this.activity.favoriteResponse = result;
        if (this.activity.favoriteResponse.success) {
            LogUtil.debug("MyBuildingActivity", "getFavoriteData :isLoadMore " + this.isLoadMore + " json :" + responseInfo.result);
            if (this.isLoadMore) {
                while (i < this.activity.favoriteResponse.getData().size()) {
                    this.activity.favoriteItems.add(this.activity.favoriteResponse.getData().get(i));
                    i++;
                }
            } else {
                this.activity.pageNo = 1;
                // pageNo returns to 1 because this reply is treated as the first page again.
                this.activity.favoriteItems = this.activity.favoriteResponse.getData();
            }
            // Replaces a null list from getData() with an empty one so the size checks and the
            // adapter see a list.
            if (this.activity.favoriteItems == null) {
                this.activity.favoriteItems = new ArrayList();
            }
            if (this.activity.favoriteItems.size() == 0) {
                this.activity.favoriteList.setVisibility(View.GONE);
                this.activity.noMessageLayout.setVisibility(View.VISIBLE);
            } else {
                this.activity.favoriteList.setVisibility(View.VISIBLE);
                this.activity.noMessageLayout.setVisibility(View.GONE);
            }
            this.activity.favoriteAdapter.update(this.activity.favoriteItems);
            this.activity.stopListLoading();
            // With more pages, pageNo moves on (1 becomes 2 after a refresh) and pull-to-load
            // stays on.
            if (this.activity.hasMorePages(this.activity.favoriteResponse.getPage())) {
                MyBuildingActivity myBuildingActivity = this.activity;
                myBuildingActivity.pageNo++;
                this.activity.favoriteList.setPullLoadEnable(true);
                return;
            } else if (this.activity.favoriteItems == null || this.activity.favoriteItems.size() == 0) {
                this.activity.favoriteList.setPullLoadHide();
                this.activity.noMessageLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                this.activity.favoriteList.setPullLoadEnable(false);
                this.activity.noMessageLayout.setVisibility(View.GONE);
                return;
            }
        }
        this.activity.stopListLoading();
        this.activity.showToast(this.activity.favoriteResponse.msg);
    }

    @Override
    public void onError(int statusCode, String content) {
        if (this.activity.favoriteItems == null || this.activity.favoriteItems.size() == 0) {
            this.activity.favoriteList.setVisibility(View.GONE);
            this.activity.noMessageLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.favoriteList.setVisibility(View.VISIBLE);
            this.activity.noMessageLayout.setVisibility(View.GONE);
        }
        this.activity.stopListLoading();
    }
}

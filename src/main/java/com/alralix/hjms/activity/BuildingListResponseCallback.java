/*
 * Handles the reply to a building-list request for SearchBuildingResultActivity, either replacing
 * the shown list with the first page or appending a further page, as loadMore decides. On success
 * it writes the page data, total count and next page number back into the activity's shared
 * fields, refreshes the adapter and sets the pull-to-load footer. On a failed reply or a network
 * error it only stops the loading indicators, and a failed reply also shows the server message.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.SummaryListResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

class BuildingListResponseCallback extends NetManager.ResultCallback<SummaryListResponse> {
    final SearchBuildingResultActivity activity;
    /**
     * True when this reply is a further page to append to houseList rather than a first page that
     * replaces it.
     */
    final boolean loadMore;

    BuildingListResponseCallback(SearchBuildingResultActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onResult(SummaryListResponse response, ResponseInfo<String> responseInfo) {
        // The reply is stored on the activity before the success check, so pageInfo holds the
        // latest reply even when it failed.
        this.activity.pageInfo = response;
        if (this.activity.pageInfo.success) {
            if (this.loadMore) {
                for (int i = 0; i < this.activity.pageInfo.getData().size(); i++) {
                    this.activity.houseList.add(this.activity.pageInfo.getData().get(i));
                }
            } else {
                // A fresh load restarts paging: pageNo becomes 1 here and is raised to 2 below if
                // the server reports more pages.
                this.activity.pageNo = 1;
                this.activity.houseList = this.activity.pageInfo.getData();
            }
            this.activity.selectedMode = this.activity.pageInfo.getPage().getTotalCount();
            this.activity.buildingCountText.setText("共有" + this.activity.selectedMode + "个楼盘");
            this.activity.houseAdapter.update(this.activity.houseList);
            this.activity.stopAllLoading();
            // With more pages, pull-to-load stays on; with none, the footer is hidden for an empty
            // list and only disabled otherwise.
            if (this.activity.hasMorePages(this.activity.pageInfo.getPage())) {
                this.activity.pageNo += 1;
                this.activity.houseListView.setPullLoadEnable(true);
            } else if ((this.activity.houseList == null) || (this.activity.houseList.size() == 0)) {
                this.activity.houseListView.setPullLoadHide();
            } else {
                this.activity.houseListView.setPullLoadEnable(false);
            }
        } else {
            this.activity.stopAllLoading();
            ToastUtil.show(this.activity.pageInfo.msg);
        }
    }

    @Override
    public void onError(int code, String msg) {
        this.activity.stopAllLoading();
    }
}

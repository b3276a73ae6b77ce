package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.model.SummaryListResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

class AroundListCallback extends NetManager.ResultCallback<SummaryListResponse> {
    final AroundActivity activity;

    final boolean loadMore;

    AroundListCallback(AroundActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onResult(SummaryListResponse summaryListResponse, ResponseInfo<String> stringResponseInfo) {
        // An empty page shows the empty layout only on a refresh. On a load-more it leaves the
        // current rows visible and only ends loading.
        if (summaryListResponse.getData().size() == 0) {
            if (!loadMore) {
                activity.noMessageLayout.setVisibility(View.VISIBLE);
            }
        } else {

            activity.estateListResult = summaryListResponse;
            if (activity.estateListResult != null && activity.estateListResult.success) {
                if (activity.estateListResult.getData().size() == 0) {
                    activity.noMessageLayout.setVisibility(View.VISIBLE);
                    activity.houseListView.setPullLoadHide();
                } else {
                    activity.noMessageLayout.setVisibility(View.GONE);
                    if (!loadMore) {
                        activity.pageNo = 1;
                        // The estate list becomes the response's own data list by reference, so
                        // later load-more pages are appended into that same list.
                        activity.estates = (ArrayList) activity.estateListResult.getData();

                        activity.estateAdapter.update(activity.estates);

                        int totalCount = activity.estateListResult.getPage().getTotalCount();
                        activity.buildingCountView.setText("共有" + totalCount + "个楼盘");

                    } else {
                        activity.pageNo++;
                        // startIndex is the old size, so with 20 rows loaded and 10 new ones,
                        // selection moves to row 20, the first new row.
                        int startIndex = activity.estates.size();
                        activity.estates.addAll(activity.estateListResult.getData());
                        activity.estateAdapter.update(activity.estates);
                        activity.houseListView.setSelection(startIndex);
                    }

                    if (!activity.hasMorePages(activity.estateListResult.getPage())) {
                        activity.houseListView.setPullLoadEnable(false);
                    }
                }
            }
        }
        activity.finishLoading();
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.finishLoading();
        activity.noWifiLayout.setVisibility(View.VISIBLE);
    }
}

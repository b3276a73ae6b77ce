/*
 * Applies a page of points-store goods to ScoreStoreActivity. Refreshing is stopped first; the
 * activity's loading flag then picks between appending the page to goodsItems for load-more and
 * replacing goodsItems for a refresh, and the reply's page info decides whether pull-to-load is
 * enabled. Network errors only stop refreshing and show both the list and the empty placeholder.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.bean.score.ScoreStore;
import com.alralix.hjms.bean.score.ScoreStoreList;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

class StoreListCallback extends NetManager.ResultCallback<ScoreStoreList> {
    final ScoreStoreActivity activity;

    StoreListCallback(ScoreStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ScoreStoreList result, ResponseInfo<String> responseInfo) {
        activity.stopRefreshing();
        activity.goodsResponse = result;
        if (activity.loading) {
            // The flag is cleared before the success check, so a failed load-more reply also ends
            // loading mode.
            activity.loading = false;
            LogUtil.verbose("devlog", "加载更多");
            if (activity.goodsResponse.getSuccess()) {
                List<ScoreStore> items = activity.goodsResponse.getData();
                for (int i = 0; i < items.size(); i++) {
                    activity.goodsItems.add(items.get(i));
                }
                activity.goodsAdapter.setList(activity.goodsItems);
            }
        } else {
            LogUtil.verbose("devlog", "刷新");
            if (activity.goodsResponse.getSuccess()) {
                // The old list is emptied before goodsItems is pointed at the reply's list; the
                // adapter is then given the new list.
                activity.goodsItems.clear();
                activity.goodsItems = activity.goodsResponse.getData();

                if (activity.goodsItems.size() > 0) {
                    activity.goodsListView.setVisibility(View.VISIBLE);
                    activity.noMessageLayout.setVisibility(View.GONE);
                    activity.goodsAdapter.setList(activity.goodsItems);
                } else {
                    // With zero items the list stays visible and the empty placeholder is shown on
                    // top of it.
                    activity.goodsAdapter.setList(activity.goodsItems);
                    activity.goodsListView.setVisibility(View.VISIBLE);
                    activity.noMessageLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        //判断是否有下一页
        if (!activity.hasMorePages(activity.goodsResponse.getPage())) {
            activity.goodsListView.setPullLoadEnable(false);
        } else {
            activity.goodsListView.setPullLoadEnable(true);
        }
        // An empty list hides the pull-load footer after the enable setting above has been
        // applied.
        if (activity.goodsItems.size() < 1) {
            activity.goodsListView.setPullLoadHide();
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.stopRefreshing();
        activity.goodsListView.setVisibility(View.VISIBLE);
        activity.noMessageLayout.setVisibility(View.VISIBLE);
    }
}

/*
 * Handles a page of score details for both pull-to-refresh and load-more. The activity's loading
 * flag picks the mode, the page is appended or replaces the list, and load-more is switched off
 * when hasMorePages reports no more pages.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.bean.score.ScoreDetail;
import com.alralix.hjms.bean.score.ScoreDetailList;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

class ScoreListCallback extends NetManager.ResultCallback<ScoreDetailList> {
    final ScoreDetailActivity activity;

    ScoreListCallback(ScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ScoreDetailList result, ResponseInfo<String> info) {
        activity.detailResponse = result;
        // Called on both the reply and the error path, so the refresh indicator is stopped either
        // way.
        activity.stopRefreshing();
        if (activity.loading) {
            // Cleared before the success check, so a failed load-more still sends the next reply
            // down the refresh path.
            activity.loading = false;
            LogUtil.verbose("butcher", "加载更多");
            /*加载更多*/
            if (activity.detailResponse.getSuccess()) {
                List<ScoreDetail> detailList = activity.detailResponse.getData();
                activity.detailItems.addAll(detailList);
                activity.detailAdapter.setList(activity.detailItems);
            }
        } else {
            LogUtil.verbose("butcher", "刷新");
            /*刷新*/
            if (activity.detailResponse.getSuccess()) {
                // The old list is emptied and then replaced by the reply's list. With zero items,
                // the list view and the adapter are left unchanged.
                activity.detailItems.clear();
                activity.detailItems = activity.detailResponse.getData();
                if (activity.detailItems.size() > 0) {
                    activity.detailListView.setVisibility(View.VISIBLE);
                    activity.detailAdapter.setList(activity.detailItems);
                }
            }
        }
        // Runs even on a failed reply, using that reply's page data.
        if (!activity.hasMorePages(activity.detailResponse.getPage())) {
            activity.detailListView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onError(int code, String message) {
        activity.stopRefreshing();
    }
}

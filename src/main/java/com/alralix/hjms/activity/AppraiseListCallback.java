/*
 * Applies one page of appraisal results to MyAppraiseActivity's list, either replacing the items
 * on a refresh or appending to them on a load-more. The callback writes straight into the
 * activity's fields appraiseResponse, appraiseItems and pageNo. It then sets listView and
 * noMessageLayout visibility, re-binds the adapter and adjusts the pull-to-load footer. pageNo is
 * reset to 1 on a refresh and incremented only when hasMorePages reports another page, so the next
 * load-more asks for the following page.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.appraise.AppraiseBaseData;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

class AppraiseListCallback extends NetManager.ResultCallback<AppraiseBaseData> {
    /**
     * True when the request asked for the next page, so results are appended instead of replacing
     * the list.
     */
    final boolean isLoadMore;
    final MyAppraiseActivity activity;

    AppraiseListCallback(MyAppraiseActivity myAppraiseActivity, boolean loadMore) {
        this.activity = myAppraiseActivity;
        this.isLoadMore = loadMore;
    }

    @Override
    public void onResult(AppraiseBaseData result, ResponseInfo<String> responseInfo) {
        int i = 0;
        // Stored on the activity before the success check so the failure branch below can show its
        // msg.
        this.activity.appraiseResponse = result;
        if (this.activity.appraiseResponse.success) {
            LogUtil.debug(this.activity.TAG, "getFavoriteData :isLoadMore " + this.isLoadMore + " json :" + responseInfo.result);
            if (this.isLoadMore) {
                while (i < this.activity.appraiseResponse.getData().size()) {
                    this.activity.appraiseItems.add(this.activity.appraiseResponse.getData().get(i));
                    i++;
                }
            } else {
                this.activity.pageNo = 1;
                // A refresh adopts the response's list object itself, so later load-more appends
                // go into that same list.
                this.activity.appraiseItems = this.activity.appraiseResponse.getData();
            }
            // Swaps a null list from getData() for an empty one so the size checks and adapter
            // update below have a list to work on.
            if (this.activity.appraiseItems == null) {
                this.activity.appraiseItems = new ArrayList();
            }
            if (this.activity.appraiseItems.size() == 0) {
                this.activity.listView.setVisibility(View.GONE);
                this.activity.noMessageLayout.setVisibility(View.VISIBLE);
            } else {
                this.activity.listView.setVisibility(View.VISIBLE);
                this.activity.noMessageLayout.setVisibility(View.GONE);
            }
            this.activity.appraiseAdapter.update(this.activity.appraiseItems);
            this.activity.stopListLoading();
            // Example: after a refresh pageNo is 1; if another page exists it becomes 2 and
            // pull-to-load stays enabled.
            if (this.activity.hasMorePages(this.activity.appraiseResponse.getPage())) {
                MyAppraiseActivity myAppraiseActivity = this.activity;
                myAppraiseActivity.pageNo++;
                this.activity.listView.setPullLoadEnable(true);
                return;
            }
            // No further pages: an empty list keeps the empty-state layout shown, otherwise
            // pull-to-load is disabled; both paths then hide the load footer.
            if (this.activity.appraiseItems == null || this.activity.appraiseItems.size() == 0) {
                this.activity.noMessageLayout.setVisibility(View.VISIBLE);
            } else {
                this.activity.listView.setPullLoadEnable(false);
                this.activity.noMessageLayout.setVisibility(View.GONE);
            }
            this.activity.listView.setPullLoadHide();
            return;
        }
        this.activity.stopListLoading();
        this.activity.showToast(this.activity.appraiseResponse.msg);
    }

    @Override
    public void onError(int statusCode, String error) {
        if (this.activity.appraiseItems == null || this.activity.appraiseItems.size() == 0) {
            this.activity.listView.setVisibility(View.GONE);
            this.activity.noMessageLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.listView.setVisibility(View.VISIBLE);
            this.activity.noMessageLayout.setVisibility(View.GONE);
        }
        this.activity.stopListLoading();
    }
}

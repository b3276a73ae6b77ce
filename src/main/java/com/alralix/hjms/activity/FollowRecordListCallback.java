/*
 * Applies a page of follow records to FollowRecordActivity, with isLoadingMore choosing the mode.
 * When the flag is set, a successful page is appended to recordList. Otherwise a successful page
 * replaces the list, and the empty-state layout is shown if the page has no rows. In both modes
 * refreshing stops, the reply is kept in currentPage, and pull-to-load is enabled only while
 * hasMorePages reports more. Errors stop refreshing, clear the flag and show the message.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.data.follow.FollowRecordBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class FollowRecordListCallback extends NetManager.ResultCallback<FollowRecordBaseData> {
    final FollowRecordActivity activity;

    FollowRecordListCallback(FollowRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.stopRefreshing();
        activity.isLoadingMore = false;
        activity.showTitle(msg);
    }

    @Override
    public void onSuccess(FollowRecordBaseData result, ResponseInfo<String> info) {
        activity.stopRefreshing();
        activity.currentPage = result;
        if (activity.isLoadingMore) {
            // The flag is cleared before the success check, so a failed load-more cannot leave it
            // set and turn the next refresh into an append.
            activity.isLoadingMore = false;
            if (activity.currentPage.getSuccess()) {
                activity.recordList.addAll(activity.currentPage.getData());
                activity.recordAdapter.setList(activity.recordList);
            }
        } else if (activity.currentPage.getSuccess()) {
            activity.recordList.clear();
            activity.recordList.addAll(activity.currentPage.getData());
            if (activity.recordList.size() > 0) {
                activity.recordListView.setVisibility(View.VISIBLE);
                activity.noMessageLayout.setVisibility(View.GONE);
                activity.recordAdapter.setList(activity.recordList);
            } else {
                // The adapter still gets the empty list so that old rows disappear. The list view
                // stays visible next to the empty-state layout.
                activity.recordAdapter.setList(activity.recordList);
                activity.recordListView.setVisibility(View.VISIBLE);
                activity.noMessageLayout.setVisibility(View.VISIBLE);
            }
        }
        // This runs even for a failed reply and reads its page number.
        if (!activity.hasMorePages(activity.currentPage.getPage())) {
            activity.recordListView.setPullLoadEnable(false);
            activity.recordListView.setPullLoadHide();
        }else{
            activity.recordListView.setPullLoadEnable(true);
        }
    }

}

package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.bean.sysmsg.SysmsgData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class AllMessageListCallback extends NetManager.ResultCallback<SysmsgData> {
    final AllMessageActivity activity;

    final boolean loadMore;

    AllMessageListCallback(AllMessageActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onResult(SysmsgData sysmsgData, ResponseInfo<String> stringResponseInfo) {
        // This empty check runs before the success flag is read, so an empty page stops here
        // without storing the result or changing pageNo.
        if (sysmsgData.getData().size() == 0) {
            activity.finishLoading();
            activity.noMessageLayout.setVisibility(View.VISIBLE);
        } else {
            activity.messageListResult = sysmsgData;
            if (activity.messageListResult.success) {
                if (activity.messageListResult.getData().size() == 0) {
                    activity.noMessageLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.noMessageLayout.setVisibility(View.GONE);
                    // Both branches insert at index 0 one item at a time, so a page [a, b, c] ends
                    // up as [c, b, a, older...]. A refresh replaces the existing messages.
                    if (!loadMore) {
                        activity.pageNo = 1;
                        activity.messages.clear();
                        for (int i = 0; i < activity.messageListResult.getData().size(); i++) {
                            activity.messages.add(0, activity.messageListResult.getData().get(i));
                        }
                    } else {
                        // The old count is recorded so the selection below can work out where the
                        // earlier messages now start.
                        activity.loadState = activity.messages.size();
                        for (int i = 0; i < activity.messageListResult.getData().size(); i++) {
                            activity.messages.add(0, activity.messageListResult.getData().get(i));
                        }
                    }
                    activity.messageAdapter.update(activity.messages);
                }
            }
            activity.finishLoading();
            if (activity.messageListResult.getData().size() != 0) {
                if (activity.hasMorePages(activity.messageListResult.getPage())) {
                    activity.pageNo++;
                    activity.messageListView.setPullEnabled(true);
                } else {
                    activity.messageListView.setPullEnabled(false);
                }
                // When isRefreshing is set, the list jumps to its end. Otherwise it selects size
                // minus loadState: with 10 old messages and 5 inserted, 15 - 10 gives index 5, the
                // first old message.
                if (activity.isRefreshing) {
                    activity.messageListView.setSelection(activity.messages.size());

                } else {
                    activity.messageListView.setSelection(activity.messages.size() - activity.loadState);
                }
            }
        }
    }

    /**
     * A failed request ends loading and shows noWifiLayout.
     */
    @Override
    public void onError(int errorCode, String msg) {
        activity.finishLoading();
        activity.noWifiLayout.setVisibility(View.VISIBLE);
    }
}

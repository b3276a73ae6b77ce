/*
 * Applies a page of exchange records from the server to ExchangeRecordActivity. The activity's
 * loading flag chooses between appending for load-more and replacing the list for a refresh, and
 * this method resets the flag. In both modes, pull-to-load is turned off once hasMorePages reports
 * no further page. A network error hides the list and shows the empty layout.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.bean.score.ExchangeRecord;
import com.alralix.hjms.bean.score.ExchangeRecordList;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

/**
 * NetManager.ResultCallback for handling exchange record data from web.
 */
class ExchangeRecordCallback extends NetManager.ResultCallback<ExchangeRecordList> {

    /**
     * A reference to containing activity.
     */
    private final ExchangeRecordActivity activity;

    /**
     * Constructor
     *
     * @param activity
     */
    ExchangeRecordCallback(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExchangeRecordList response, ResponseInfo<String> responseInfo) {
        // The refresh indicator is stopped first, so it ends on every success path.
        activity.stopRefreshing();
        activity.recordPage = response;
        // In load-more mode, the page data is appended to records and the adapter redraws the
        // combined list.
        if (activity.loading) {
            activity.loading = false;
            LogUtil.verbose("butcher","加载更多");
            List<ExchangeRecord> moreDatas = activity.recordPage.getData();
            activity.records.addAll(moreDatas);
            activity.adapter.update(activity.records);
        } else {
            LogUtil.verbose("butcher","刷新");
            if (activity.recordPage.getSuccess()) {
                if (activity.recordPage.getPage().getTotalCount() > 0) {
                    activity.listView.setVisibility(View.VISIBLE);
                    // The old list object is emptied before records is pointed at the new page's
                    // list.
                    activity.records.clear();
                    activity.records = activity.recordPage.getData();
                    activity.adapter.update(activity.records);
                } else {
                    // A total count of 0 shows the empty layout; a refresh reply whose success is
                    // false changes neither the list nor the layouts.
                    activity.listView.setVisibility(View.GONE);
                    activity.noMessageLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // This check runs in both modes, so a refresh that returns the only page also turns off
        // load-more.
        if (!activity.hasMorePages(activity.recordPage.getPage())) {
            activity.listView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        activity.stopRefreshing();
        activity.listView.setVisibility(View.GONE);
        activity.noMessageLayout.setVisibility(View.VISIBLE);
    }
}

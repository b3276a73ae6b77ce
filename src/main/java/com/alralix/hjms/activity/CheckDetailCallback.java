/*
 * Receives one page of commission records for CheckDetailActivity and appends it to wealthItems,
 * the list the adapter shows. Each reply, and each error, picks between the list and
 * noWifiRefreshLayout by whether wealthItems is empty. An error after earlier pages therefore
 * keeps them on screen.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.adapter.CheckDetailAdapter;
import com.alralix.hjms.model.CommissionRecord;
import com.alralix.hjms.model.CommissionRecordResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

class CheckDetailCallback extends NetManager.ResultCallback<CommissionRecordResponse> {
    final CheckDetailActivity activity;

    CheckDetailCallback(CheckDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommissionRecordResponse result, ResponseInfo<String> responseInfo) {
        // getData must not be null, since addAll reads it; wealthPage keeps the last response for
        // its paging info.
        activity.wealthPage = result;
        if (activity.wealthPage.getSuccess()) {
            List<CommissionRecord> mWealthItem = activity.wealthPage.getData();
            activity.wealthItems.addAll(mWealthItem);
            if (activity.wealthItems.size() == 0) {
                activity.listView.setPullLoadHide();
                activity.listView.setVisibility(View.GONE);
                activity.noWifiRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                activity.listView.setVisibility(View.VISIBLE);
                activity.noWifiRefreshLayout.setVisibility(View.GONE);
            }
            // A new adapter is built over the whole accumulated list on the first page; later pages
            // refresh the existing one.
            if (activity.adapter == null || activity.wealthItems.size() == mWealthItem.size()) {
                // With 10 records per page, the first page gives 10 == 10 and a new adapter, and
                // the second gives 20 != 10 and a refresh. An empty first page gives 0 == 0, so an
                // adapter over the empty list is still set.
                activity.adapter = new CheckDetailAdapter(activity.context, activity.wealthItems);


                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.notifyDataSetChanged();
            }
            // stopLoading runs only on a successful response.
            activity.stopLoading();
            // On the last page, pull-up is disabled.
            if (!activity.hasMorePages(activity.wealthPage.getPage())) {
                activity.listView.setPullLoadEnable(false);
            }


        }
    }

    @Override
    public void onError(int errorNo, String strMsg) {

        if (activity.wealthItems.size() == 0) {
            activity.listView.setPullLoadHide();
            activity.listView.setVisibility(View.GONE);
            activity.noWifiRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            activity.listView.setVisibility(View.VISIBLE);
            activity.noWifiRefreshLayout.setVisibility(View.GONE);
        }
    }
}

/*
 * Loads a page of estate summaries into CityHouseActivity. With refresh true the page is appended
 * to estates and pageNo advances; with refresh false the page replaces estates, pageNo resets to 1
 * and the header shows the server's total count. Every path calls stopLoading, and pull-up stops
 * once hasMorePages reports the last page.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.model.SummaryListResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

class CityHouseCallback extends NetManager.ResultCallback<SummaryListResponse> {
    final CityHouseActivity activity;
    final boolean refresh;

    CityHouseCallback(CityHouseActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(SummaryListResponse result, ResponseInfo<String> responseInfo) {
        // getData() must not be null. An empty page shows the empty view, empties the list on a
        // first-page load and skips everything below.
        if (result.getData().size() == 0) {
            activity.noMessageLayout.setVisibility(View.VISIBLE);
            if (!refresh) {
                // A first-page load with no results clears the list; an empty appended page keeps
                // what is already shown.
                activity.estates = new ArrayList<>();
                activity.adapter.update(activity.estates);
            }
            activity.stopLoading();

        } else {
            activity.pageInfo = result;
            if (activity.pageInfo != null && activity.pageInfo.success) {
                if (activity.pageInfo.getData().size() == 0) {
                    activity.noMessageLayout.setVisibility(View.VISIBLE);
                    activity.listView.setPullLoadHide();
                } else {
                    activity.noMessageLayout.setVisibility(View.GONE);

                    if (refresh) {
                        activity.pageNo++;
                        // oldNum points at the first appended row, e.g. 20 rows plus 10 new
                        // selects row 20 so the list shows the new page.
                        int oldNum = activity.estates.size();
                        activity.estates.addAll(activity.pageInfo.getData());
                        activity.adapter.update(activity.estates);
                        activity.listView.setSelection(oldNum);

                    } else {
                        activity.pageNo = 1;
                        // The cast needs getData to return an ArrayList, and estates then refers
                        // to the response's own list.
                        activity.estates = (ArrayList) activity.pageInfo.getData();
                        int count = activity.pageInfo.getPage().getTotalCount();
                        activity.adapter.update(activity.estates);

                        activity.buildingCountView.setText("共有" + count + "个楼盘");
                    }
                    if (!activity.hasMorePages(activity.pageInfo.getPage())) {
                        activity.listView.setPullLoadEnable(false);
                    }
                }

            }

            activity.stopLoading();
        }
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        // An error shows noWifiLayout but leaves the current list in place.
        activity.stopLoading();
        activity.noWifiLayout.setVisibility(View.VISIBLE);
    }

}

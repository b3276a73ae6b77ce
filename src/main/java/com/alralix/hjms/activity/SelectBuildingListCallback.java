/*
 * Receives one page of the building list for the building picker. It stores the response, sets the
 * shared BuildingAdapter.pageSize from the total count and updates the selected/total counter. It
 * then appends the page to activity.buildings or replaces the list with it, depending on the
 * append flag given at construction. Finally it switches between the list and the empty layout,
 * refreshes the adapter, ends the refresh, and enables or hides pull-to-load depending on whether
 * another page exists.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.adapter.BuildingAdapter;
import com.alralix.hjms.model.building.FastReportBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

//加载楼盘列表回调
class SelectBuildingListCallback extends NetManager.ResultCallback<FastReportBaseData>
{
    final SelectBuildingActivity activity;
    final boolean append;

    SelectBuildingListCallback(SelectBuildingActivity owner, boolean nextPage)
    {
        activity = owner;
        append = nextPage;
       
    }

    @Override
    public void onError(int errorCode, String msg)
    {
        activity.stopRefreshing();
    }

    @Override
    public void onResult(FastReportBaseData fastReportBaseData, ResponseInfo<String> responseInfo)
    {
        activity.buildingListResponse = fastReportBaseData;
        if (activity.buildingListResponse.success)
        {
            // A missing count is treated as 0; a count that is not a number makes parseInt throw.
            if (TextUtils.isEmpty(activity.buildingListResponse.getData().getCount()))
            {
                BuildingAdapter.pageSize = 0;
            } else
            {
                BuildingAdapter.pageSize = Integer.parseInt(activity.buildingListResponse.getData().getCount());
            }
            // Example: a recent list of 2 and a count of 35 give the text " ( 2/35 )".
            activity.countText.setText((new StringBuilder(" ( ")).append(HjmsApp.getInstance().getRecentList().size()).append("/").append(BuildingAdapter.pageSize).append(" )").toString());
            if (append)
            {
                // A null page list on a next-page load adds nothing.
                if (activity.buildingListResponse.getData().getDataList() != null)
                {
                    for (int i = 0; i < activity.buildingListResponse.getData().getDataList().size(); i++)
                    {
                        activity.buildings.add(activity.buildingListResponse.getData().getDataList().get(i));
                    }
                }

            } else
            {
                // A fresh load resets page to 1 before hasNextPage may raise it. The list taken
                // from the response may be null, which the check below replaces with an empty
                // list.
                activity.page = 1;
                activity.buildings = activity.buildingListResponse.getData().getDataList();
            }
            if (activity.buildings == null)
            {
                activity.buildings = new ArrayList();
            }
            // The empty layout replaces the list when
            // nothing came back.
            if (activity.buildings.size() != 0)
            {
                activity.listView.setVisibility(View.VISIBLE);
                activity.noMessageLayout.setVisibility(View.GONE);
            } else
            {
                activity.listView.setVisibility(View.GONE);
                activity.noMessageLayout.setVisibility(View.VISIBLE);
            }
            activity.adapter.update(activity.buildings);
            activity.stopRefreshing();
            // page goes up by one only when hasNextPage reports another page.
            if (activity.hasNextPage(activity.buildingListResponse.getPage()))
            {
                activity.page = activity.page + 1;
                activity.listView.setPullLoadEnable(true);
            } else
            if (activity.buildings == null || activity.buildings.size() == 0)
            {
                // With no further page and no buildings, pull-to-load is hidden, and the
                // empty-state text depends on whether the search box holds non-blank text.
                activity.listView.setPullLoadHide();
                activity.noMessageLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(activity.searchEdit.getText().toString().trim()))
                {
                    activity.noMessageText.setText("\u6682\u65e0\u7b26\u5408\u8981\u6c42\u697c\u76d8");
                } else
                {
                    activity.noMessageText.setText("\u62b1\u6b49\uff0c\u6ca1\u6709\u627e\u5230\u76f8\u5173\u697c\u76d8");
                }
            } else
            {
                activity.listView.setPullLoadEnable(false);
                activity.noMessageLayout.setVisibility(View.GONE);
            }
        } else
        {
            // stopRefreshing also runs on failure and in onError, so the refresh indicator ends on
            // every path that reaches this callback.
            activity.stopRefreshing();
            activity.showToastText(activity.buildingListResponse.msg);
        }
    }
}

/*
 * Handles the result of submitting the checked buildings for report. With no failures it clears
 * the recent and top lists, shows the message and closes with result 11. With failures it clears
 * only the recent list and fills in each failed building's name from the checked buildings. It
 * then stores the failures through setFavoriteList and opens ReportPromptActivity with the counts
 * and customer details before closing. An unsuccessful response only shows its message.
 */
package com.alralix.hjms.activity;

import android.content.Intent;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.model.building.FailBuilding;
import com.alralix.hjms.model.building.FastReportBuildingBean;
import com.alralix.hjms.model.building.ReportBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

// 报备结果回调
class SelectBuildingReportCallback extends NetManager.ResultCallback<ReportBaseData>
{
    final SelectBuildingActivity activity;

    SelectBuildingReportCallback(SelectBuildingActivity owner)
    {
        activity = owner;
        
    }

    @Override
    public void onError(int errorCode, String msg)
    {
    }

    @Override
    public void onResult(ReportBaseData reportBaseData, ResponseInfo<String> responseInfo)
    {
        if (reportBaseData.success)
        {
            if (reportBaseData.getData().getFailBuildingList().size() == 0)
            {
                HjmsApp.getInstance().setRecentList(null);
                HjmsApp.getInstance().setTopList(null);
                activity.showToastText(reportBaseData.msg);
                activity.setResult(11);
                activity.finish();
            } else
            {
                HjmsApp.getInstance().setRecentList(null);
                // Result 11 is set in both branches, so the caller gets the same code whether or
                // not some buildings failed.
                activity.setResult(11);
                // Failure entries are matched to checkedBuildings by id. A failure with no
                // matching checked building keeps the name it already had.
                List<FailBuilding> failBuildingList = reportBaseData.getData().getFailBuildingList();
                for (int i = 0; i < failBuildingList.size(); i++)
                {
                    for (int j = 0; j < activity.checkedBuildings.size(); j++)
                    {
                        if (activity.checkedBuildings.get(j).buildingId.equals(failBuildingList.get(i).buildingId))
                        {
                            failBuildingList.get(i).setBuildingName(activity.checkedBuildings.get(j).buildingName);
                        }
                    }

                }

                // The failed buildings are passed on through the app object, not through the
                // intent.
                HjmsApp.getInstance().setFavoriteList(failBuildingList);
                //跳转 ReportPromptActivity
                Intent intent = new Intent(activity.context, ReportPromptActivity.class);
                intent.putExtra("success", reportBaseData.getData().getSuccessCount());
                intent.putExtra("phone", activity.customerPhone);
                intent.putExtra("name", activity.customerName);
                intent.putExtra("customerId", activity.customerId);
                // Example: 3 checked buildings with 1 failure send fail 1 together with the
                // success count from the response.
                intent.putExtra("fail", failBuildingList.size());
                activity.launch(intent);
                activity.finish();
                return;
            }
        } else
        {
            activity.showToastText(reportBaseData.msg);
        }
    }
}

/*
 * Receives the confirm-user list for one building. An empty list shows a toast. Otherwise the list
 * is stored on each loaded building whose id matches the requested one, and the selection dialog
 * opens for that building. Errors and unsuccessful responses do nothing.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.bean.house.BuildingConfirmResponse;
import com.alralix.hjms.model.building.FastReportBuildingBean;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

// 确客列表回调
class SelectBuildingConfirmCallback extends NetManager.ResultCallback<BuildingConfirmResponse>
{

    final SelectBuildingActivity activity;
    final String buildingId;

    SelectBuildingConfirmCallback(SelectBuildingActivity owner, String requestedBuildingId)
    {
        activity = owner;
        buildingId = requestedBuildingId;
        
    }

    @Override
    public void onError(int errorCode, String msg)
    {
    }

    @Override
    public void onResult(BuildingConfirmResponse buildingConfirmResponse, ResponseInfo<String> responseInfo)
    {
        // The response is also kept on the activity.
        activity.confirmUserResponse = buildingConfirmResponse;
        if (activity.confirmUserResponse.success)
        {
            if (activity.confirmUserResponse.getData().size() == 0)
            {
                activity.showToastText("\u6CA1\u6709\u53EF\u9009\u62E9\u7684\u786E\u5BA2\u5217\u8868");
                return;
            } else
            {
                // The loop does not stop at the first match, so duplicate building ids would each
                // receive the list and open a dialog.
                for (int i = 0; i < activity.buildings.size(); i++)
                {
                    if (buildingId.equals(activity.buildings.get(i).getBuildingId()))
                    {
                        activity.buildings.get(i).setConfirmListBeans(activity.confirmUserResponse.getData());
                        activity.showConfirmUserDialog(activity.confirmUserResponse.getData(), i);
                    }
                }
            }
        }
    }
}

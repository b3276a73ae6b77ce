/*
 * Handles the reply to a building update: parses the detail JSON, builds a Building from it
 * through the activity, and restarts the download in update mode. Failed replies only show the
 * server message.
 */
package com.alralix.hjms;

import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.BuildingInfoResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

class HouseUpdateCallback extends NetManager.ResultCallback<StringDataResponse> {
    final BaseDownLoadActivity activity;
    final String buildingId;

    HouseUpdateCallback(BaseDownLoadActivity activity, String buildingId) {
        this.activity = activity;
        this.buildingId = buildingId;
    }

    @Override
    public void onError(int errorNo, String strMsg) {
    }

    @Override
    public void onSuccess(StringDataResponse response, ResponseInfo<String> responseInfo) {
        if (!response.success) {
            ToastUtil.show(response.msg);
            return;
        }
        LogUtil.debug(activity.tag, "updateDownloadHouse :buildingId " + buildingId + "  json :" + responseInfo.result);
        BuildingInfoResponse b = JsonUtil.fromJson(responseInfo.result, BuildingInfoResponse.class);
        // The Building comes from the reply rather than from a list row, so no adapter is passed
        // and the raw JSON is handed along instead.
        Building building = activity.parseBuilding(b);
        // The true flag sets this call apart from the first download in HouseDownloadCallback,
        // which passes false.
        activity.startDownload(b.getData().getEstate().getId(), b, building, null, true, responseInfo.result);
    }
}

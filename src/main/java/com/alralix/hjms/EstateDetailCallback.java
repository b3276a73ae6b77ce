/*
 * Handles an estate-detail response by parsing the JSON into BuildingInfoResponse, converting it
 * to a Building through the fragment, and starting the fragment's download task. Failures show the
 * server message.
 */
package com.alralix.hjms;

import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.BuildingInfoResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

class EstateDetailCallback extends NetManager.ResultCallback<StringDataResponse> {

    BaseDownLoadFragment fragment;

    EstateDetailCallback(BaseDownLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(StringDataResponse response, ResponseInfo<String> responseInfo) {
        if (response.success) {
            BuildingInfoResponse buildingInfo = JsonUtil.fromJson(responseInfo.result, BuildingInfoResponse.class);
            Building building = fragment.convertToBuilding(buildingInfo);
            // Unlike the building-detail path, no adapter is given, and true plus the raw JSON are
            // passed, so the task receives the response text itself.
            fragment.startDownloadTask(
                    buildingInfo.getData().getEstate().getId(),
                    buildingInfo,
                    building,
                    null,
                    true,responseInfo.result);
        } else {
            ToastUtil.show(response.msg);
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

    }
}

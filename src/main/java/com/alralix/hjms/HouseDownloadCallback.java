/*
 * Handles the reply to a building detail download: caches the raw JSON on disk, refreshes the
 * list, then starts downloading the estate's content. Failed replies only show the server message,
 * and nothing is written.
 */
package com.alralix.hjms;

import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.BuildingInfoResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.BuildingFileUtil;
import com.alralix.hjms.util.JsonUtil;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

class HouseDownloadCallback extends NetManager.ResultCallback<StringDataResponse> {
    final BaseDownLoadActivity activity;
    final Building building;
    final BuildingListAdapter adapter;

    HouseDownloadCallback(BaseDownLoadActivity activity, Building building, BuildingListAdapter adapter) {
        this.activity = activity;
        this.building = building;
        this.adapter = adapter;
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
        LogUtil.debug(activity.tag, "downloadHouse :buildingId " + building.id + "  json :" + responseInfo.result);
        // The cache path is cacheDir/AppCache2/<userId>/buildingDetail/<buildingId>_building.txt,
        // e.g. building 42 for user 7 ends in /AppCache2/7/buildingDetail/42_building.txt.
        BuildingFileUtil.writeStringToFile(activity.context, responseInfo.result,
                HjmsApp.getInstance().getCacheDirectory() + "/AppCache2/" +
                        HjmsApp.getInstance().getUserData().getUser().getId() + "/buildingDetail/" + building.id + "_building.txt");
        adapter.notifyDataSetChanged();

        BuildingInfoResponse b = JsonUtil.fromJson(responseInfo.result, BuildingInfoResponse.class);
        // Passes the estate id from the parsed reply, the original Building and adapter, false,
        // and no raw JSON; HouseUpdateCallback makes the same call with a null adapter, true and
        // the JSON.
        activity.startDownload(b.getData().getEstate().getId(), b, building, adapter, false, null);
    }
}

/*
 * Handles a building-detail response. On success it writes the raw JSON to a per-user cache file,
 * refreshes the list adapter, then parses the same JSON and hands it to the fragment's
 * startDownloadTask for that estate. A failed response only shows its message as a toast.
 */
package com.alralix.hjms;

import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.BuildingInfoResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.BuildingFileUtil;
import com.alralix.hjms.util.JsonUtil;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

class BuildingDetailCallback extends NetManager.ResultCallback<StringDataResponse> {

    BuildingListAdapter adapter ;
    BaseDownLoadFragment fragment;

    Building building;

    BuildingDetailCallback(BaseDownLoadFragment fragment, Building building, BuildingListAdapter adapter) {
        this.fragment = fragment;
        this.building = building;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(StringDataResponse response, ResponseInfo<String> responseInfo) {
        if (response.success) {
            // The cache path is cacheDir/HuiJin2/userId/buildingDetail/buildingId_building.txt, so
            // building 12 of user 5 goes to .../HuiJin2/5/buildingDetail/12_building.txt.
            BuildingFileUtil.writeStringToFile(
                    fragment.hostActivity, responseInfo.result,
                    HjmsApp.getInstance().getCacheDirectory() + "/HuiJin2/" +
                            HjmsApp.getInstance().getUserData().getUser().getId() + "/buildingDetail/" + building.id + "_building.txt" );
            adapter.notifyDataSetChanged();
            BuildingInfoResponse buildingInfo = JsonUtil.fromJson(responseInfo.result, BuildingInfoResponse.class);
            // Passes the adapter, false and a null string, unlike the estate-detail path, which
            // passes true and the raw JSON.
            fragment.startDownloadTask(
                    buildingInfo.getData().getEstate().getId(),
                    buildingInfo,
                    building,
                    adapter,
                    false,null);
        } else {
            ToastUtil.show(response.msg);
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

    }
}

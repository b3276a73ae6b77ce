/*
 * Places one price marker per building from a search response, then moves the map camera according
 * to the search type. The parsed response is kept in pendingFilter and its docs in metroItems.
 * Each marker's bundle holds isMy 3 and the doc's index, which links a tap back to metroItems.
 * keyword is reset on a success reply while the activity is alive, and on every error.
 */
package com.alralix.hjms.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.BuildingMapBean;
import com.alralix.hjms.bean.house.BuildingMapDoc;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.alralix.hjms.util.LogUtil;
import com.lidroid.xutils.http.ResponseInfo;

class BuildingMarkersCallback extends NetManager.ResultCallback<StringDataResponse> {

    final HouseAroundActivity activity;
    final int type;

    BuildingMarkersCallback(HouseAroundActivity activity, int type) {
        super();
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(StringDataResponse result, ResponseInfo<String> responseInfo) {
        if (activity.isActivityAlive(activity)) {
            // This runs before the success check, so a failed search also leaves keyword empty.
            activity. keyword = "";
            if (result.success) {
                activity.pendingFilter = JsonUtil.fromJson(responseInfo.result, BuildingMapBean.class);
                activity.metroItems = activity.pendingFilter.getData().getResult().getResponse().getDocs();
                Log.d("mBuildingMapDocs", String.valueOf(activity.metroItems));
                // A null or empty doc list shows a "no matching buildings" message instead of any
                // markers.
                if (activity.metroItems != null && activity.metroItems.size() > 0) {
                    for (int i = 0; i < activity.metroItems.size(); i++) {
                        BuildingMapDoc buildingMapDoc = activity.metroItems.get(i);
                        LatLng latLng = new LatLng(buildingMapDoc.getEstateLatitude(), buildingMapDoc.getEstateLongitude());
                        String addressName = buildingMapDoc.getName();  // 楼盘名字
                        String show = buildingMapDoc.getPriceValue();
                        Bundle b = new Bundle();
                        b.putInt("isMy", 3);
                        b.putInt("pos", i);
                        View pop = activity.inflater2.inflate(R.layout.layout_map_info_window, null);
                        LinearLayout view = ((LinearLayout) pop.findViewById(R.id.show_all_pop));
                        TextView tv = ((TextView) view.findViewById(R.id.tv_house_name));
                        tv.setText(addressName);
                        TextView priceView = ((TextView) view.findViewById(R.id.tv_house_price));
                        // With an empty price, the layout's own text for tv_house_price stays in
                        // place.
                        if (!TextUtils.isEmpty(show)) {
                            priceView.setText(show);
                        }
                        Bitmap bmp = activity.captureView(view);
                        BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(bmp);
                        MarkerOptions ooC = new MarkerOptions().position(latLng).title(addressName).visible(true).icon(bd).extraInfo(b);
                        activity.baiduMap.addOverlay(ooC);
                        // This sits inside the loop, so for type 3 the camera is set to the
                        // district center at mapZoom once per marker; if no later move follows,
                        // the district view is what remains.
                        if (type == 3) {
                            LatLng districtCenter = new LatLng(activity.districtLatitude, activity.districtLongitude);
                            MapStatus mMapStatusSo = new MapStatus.Builder().target(districtCenter).zoom(activity.mapZoom).build();
                            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatusSo);
                            if (activity.baiduMap != null) {
                                activity.baiduMap.setMapStatus(mapStatusUpdate);
                            }
                        }
                        // Example: one result of type 3 first centers on the district, then this
                        // block recenters on that building, so the building wins. For type 2 with
                        // several results, only the first doc (i == 0) becomes the center.
                        if (activity.metroItems.size() == 1 || (type == 2 && i == 0)) {
                            MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(activity.mapZoom).build();
                            //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                            //改变地图状态
                            if (activity.baiduMap != null) {
                                LogUtil.debug("prf", "update = " + mapStatusUpdate + "==mBaiduMap = " + activity.baiduMap);
                                activity.baiduMap.setMapStatus(mapStatusUpdate);
                            }
                        }
                    }
                }
                else {
                    activity.showTitle("未找到符合条件的楼盘");
                }

            }
            else {
                activity.showTitle(result.msg);
            }
        }


    }

    @Override
    public void onError(int errorCode, String msg) {
        // The keyword is cleared even when the request fails.
        activity. keyword = "";
        activity.showTitle("获取楼盘信息失败");
    }


}

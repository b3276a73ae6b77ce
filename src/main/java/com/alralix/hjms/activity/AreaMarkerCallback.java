/*
 * Handles the district-level estate query. On success it parses the raw response again as
 * AreaMapResponse and stores the district groups in activity.subwayLines. It then adds one map
 * marker per group, using as its icon a bitmap of an inflated label that shows the district name
 * and estate count. Errors, unsuccessful responses and an empty group list only show a title
 * message. keepZoom and requestZoom are fixed at construction and decide whether a multi-district
 * result resets the zoom to 12.
 */
package com.alralix.hjms.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.alralix.hjms.R;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.bean.house.AreaGroupEntry;
import com.alralix.hjms.bean.house.AreaMapResponse;
import com.alralix.hjms.bean.house.DistrictDoc;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.lidroid.xutils.http.ResponseInfo;

class AreaMarkerCallback extends NetManager.ResultCallback<StringDataResponse>
{
    /**
     * With keepZoom true and a requestZoom other than 12, the current mapZoom is kept; any other
     * combination lets a multi-district result force zoom 12.
     */
    AreaMarkerCallback(HouseAroundActivity activity, boolean keepZoom, int requestZoom)
    {
        this.activity = activity;
        this.keepZoom = keepZoom;
        this.requestZoom = requestZoom;
    }

    @Override
    public void onError(int statusCode, String errorMessage)
    {
        activity.showTitle("获取楼盘信息失败");
    }

    @Override
    public void onResult(StringDataResponse resultEntityList, ResponseInfo<String> responseInfo)
    {
        // Stops before touching the map or any views once isActivityAlive reports the activity as
        // not alive.
        if (!activity.isActivityAlive((Context)activity))
            return;
        if (!resultEntityList.success)
        {
            activity.showTitle(resultEntityList.msg);
            return;
        }
        // Only success and msg are read from the typed response; the groups come from parsing
        // responseInfo.result a second time.
        AreaMapResponse areaResponse = JsonUtil.fromJson(responseInfo.result, AreaMapResponse.class);
        activity.subwayLines = areaResponse.getData().getResult().getGrouped().getDistrictId().getGroups();
        if (activity.subwayLines != null && activity.subwayLines.size() > 0)
        {
            // One marker per district group, labelled with the number of estates found
            for (int i = 0; i < activity.subwayLines.size(); i++)
            {
                String numFound = activity.subwayLines.get(i).getDoclist().getNumFound();
                // The first doc of each group supplies the marker's position and name, so every
                // group needs at least one doc.
                DistrictDoc resultItem = activity.subwayLines.get(i).getDoclist().getDocs().get(0);
                LatLng point = new LatLng(resultItem.getDistrictLatitude(), resultItem.getDistrictLongitude());
                String areaName = resultItem.getDistrictName();
                Bundle bundle = new Bundle();
                // The extras tag the marker with isMy 2 and with pos, its index into subwayLines,
                // so the marker can be mapped back to its group.
                bundle.putInt("isMy", 2);
                bundle.putInt("pos", i);
                View areaMarker = activity.inflater2.inflate(R.layout.layout_map_area_marker, null);
                LinearLayout areaPop = (LinearLayout)areaMarker.findViewById(R.id.area_pop);
                TextView areaNameText = (TextView)areaPop.findViewById(R.id.tv_area_name);
                areaNameText.setText(areaName);
                TextView buildNumberText = (TextView)areaPop.findViewById(R.id.tv_build_number);
                buildNumberText.setText(numFound);
                // The label view is turned into a bitmap because the marker icon is a
                // BitmapDescriptor, not a live view.
                Bitmap areaPopBitmap = activity.captureView(areaPop);
                BitmapDescriptor districtMapCircle = BitmapDescriptorFactory.fromBitmap(areaPopBitmap);
                OverlayOptions options = (new MarkerOptions()).position(point).title(areaName).visible(true).icon(districtMapCircle).extraInfo(bundle);
                activity.baiduMap.addOverlay(options);
                // With several districts the map is centred on the city instead
                if (activity.subwayLines.size() != 1)
                {
                    // Example: keepZoom true with requestZoom 14 leaves mapZoom unchanged, while
                    // keepZoom false or requestZoom 12 sets it to 12, which lies inside
                    // MapZoomListener's 10 to 13 band.
                    if (!keepZoom || requestZoom == 12)
                        activity.mapZoom = 12F;
                    point = new LatLng(activity.cityLatitude, activity.cityLongitude);
                }
                // The status is set on every pass. With several groups every pass targets the city
                // centre; with one group the map centres on that district at the current mapZoom.
                MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus((new MapStatus.Builder()).target(point).zoom(activity.mapZoom).build());
                if (activity.baiduMap != null)
                    activity.baiduMap.setMapStatus(status);
            }

        } else
        {
            activity.showTitle("未找到符合条件的楼盘");
        }
    }

    final HouseAroundActivity activity;
    final boolean keepZoom;
    final int requestZoom;
}

package com.alralix.hjms.activity;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;

class BaiduMapMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final BaiduMapActivity activity;

    BaiduMapMarkerClickListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The "isMy" extra picks the action. Bundle.getInt returns 0 when the key is absent, and
        // values outside 0 to 3 do nothing.
        Bundle bundle = marker.getExtraInfo();
        if (bundle.getInt("isMy") == 0) {
            activity.showMyLocationMarkerWindow(marker, null);
        } else if (bundle.getInt("isMy") == 1) {
            // Centres the map on the marker before opening its house window.
            MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(marker.getPosition()).build());
            activity.baiduMap.setMapStatus(u);
            activity.baiduMap.hideInfoWindow();
            activity.showHouseMarkerWindow(marker);
        } else if (bundle.getInt("isMy") == 2) {
            activity.baiduMap.hideInfoWindow();
            activity.showMyLocationMarkerWindow(marker, null);
        } else if (bundle.getInt("isMy") == 3) {
            MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(marker.getPosition()).build());
            activity.baiduMap.setMapStatus(u);
        }

        return false;
    }
}

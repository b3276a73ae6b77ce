package com.alralix.hjms.activity;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

/**
 * Navigates from the last stored location to the position of the marker captured at construction.
 */
class BaiduMapInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
    final BaiduMapActivity activity;
    final Marker marker;

    BaiduMapInfoWindowClickListener(BaiduMapActivity activity, Marker marker) {
        this.activity = activity;
        this.marker = marker;
    }

    @Override
    public void onInfoWindowClick() {
        float starLat = activity.prefs.getFloat("latitude", 0.0F);
        float starLon = activity.prefs.getFloat("longitude", 0.0F);


        // A latitude of exactly 0, the default, counts as no stored location; longitude is not
        // checked.
        if (starLat == 0) {
            activity.showTitle("无法获取当前位置信息");
        } else {
            LatLng startLatLng = new LatLng(starLat, starLon);

            activity.startNavigation(startLatLng, marker.getPosition());
        }
    }
}

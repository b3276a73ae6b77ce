package com.alralix.hjms.activity;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;

/**
 * Same as the marker version, but the destination is a fixed LatLng.
 */
class BaiduMapLatLngInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
    final BaiduMapActivity activity;
    final LatLng latLng;

    BaiduMapLatLngInfoWindowClickListener(BaiduMapActivity activity, LatLng latLng) {
        this.activity = activity;
        this.latLng = latLng;
    }

    @Override
    public void onInfoWindowClick() {
        float starLat = activity.prefs.getFloat("latitude", 0.0F);
        float starLon = activity.prefs.getFloat("longitude", 0.0F);

        // Latitude 0, the stored default, means no known location; the longitude alone is never
        // tested.
        if (starLat == 0) {
            activity.showTitle("无法获取当前位置信息");
        } else {
            LatLng startLatLng = new LatLng(starLat, starLon);

            activity.startNavigation(startLatLng, latLng);
        }
    }
}

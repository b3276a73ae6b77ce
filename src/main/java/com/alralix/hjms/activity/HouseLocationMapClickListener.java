/*
 * A tap on the map hides any open info window, while POI taps do nothing and return false.
 */
package com.alralix.hjms.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class HouseLocationMapClickListener implements BaiduMap.OnMapClickListener {

    final HouseLocationActivity activity;

    HouseLocationMapClickListener(HouseLocationActivity activity){
        this.activity = activity;
    }


    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity. baiduMap.hideInfoWindow();
    }

}

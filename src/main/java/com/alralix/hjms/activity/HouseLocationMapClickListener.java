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
    public boolean onMapPoiClick(MapPoi arg0) {
        return false;
    }

    @Override
    public void onMapClick(LatLng arg0) {
        activity. baiduMap.hideInfoWindow();
    }

}

package com.alralix.hjms.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener
    implements BaiduMap.OnMapClickListener
{

    MapClickListener(HouseAroundActivity houseAroundActivity)
    {
        activity = houseAroundActivity;
    }

    @Override
    public void onMapClick(LatLng latLng)
    {
        // 8 is View.GONE. Tapping empty map hides the building detail panel.
        activity.buildingDetailLayout.setVisibility(8);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi)
    {
        // POI taps are not handled here.
        return false;
    }

    final HouseAroundActivity activity;
}

package com.alralix.hjms.activity;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener
    implements BaiduMap.OnMapClickListener
{

    MapClickListener(HouseAroundActivity housearoundactivity)
    {
        activity = housearoundactivity;
    }

    @Override
    public void onMapClick(LatLng latlng)
    {
        // Tapping empty map hides the building detail panel.
        activity.buildingDetailLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mappoi)
    {
        // POI taps are not handled here.
        return false;
    }

    final HouseAroundActivity activity;
}

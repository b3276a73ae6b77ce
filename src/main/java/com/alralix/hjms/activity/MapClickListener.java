/*
 * Hides the building detail panel whenever the map itself is tapped; POI taps are passed over by
 * returning false.
 */
package com.alralix.hjms.activity;

import android.view.View;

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
        // Tapping empty map hides the building detail panel.
        activity.buildingDetailLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi)
    {
        // Nothing reads mapPoi, so a POI tap changes no activity state.
        return false;
    }

    final HouseAroundActivity activity;
}

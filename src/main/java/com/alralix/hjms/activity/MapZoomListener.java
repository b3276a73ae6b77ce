/*
 * Tracks the map zoom and reloads markers when a gesture ends in a different zoom band: below 10
 * by district, from 10 up to 13 by city, and 13 and above by area. mapRotation holds the latest
 * zoom and mapZoom the last zoom accepted here. The map is cleared before each reload.
 */
package com.alralix.hjms.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.alralix.hjms.util.LogUtil;

class MapZoomListener
    implements BaiduMap.OnMapStatusChangeListener
{

    MapZoomListener(HouseAroundActivity houseAroundActivity)
    {
        activity = houseAroundActivity;
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus)
    {
        // While the map is moving, the zoom is truncated to an int; the finish callback below
        // stores the exact value.
        activity.mapRotation = (int)mapStatus.zoom;
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus)
    {
        activity.mapRotation = mapStatus.zoom;
        LogUtil.debug("currentzoomLevel", (new StringBuilder()).append("").append(activity.mapRotation).toString());
        // Reload the markers only when the zoom crosses into another level band
        if (activity.mapRotation != activity.mapZoom)
        {
            // The three range tests do not overlap, so updating mapZoom in one block cannot
            // trigger another. Example: with mapZoom 12.5, a finish at 13.2 clears the map and
            // loads by area; a later finish at 14 only updates mapZoom.
            if (activity.mapRotation >= 13F)
            {
                if (activity.mapZoom < 13F)
                {
                    activity.baiduMap.clear();
                    activity.loadEstatesByArea(1, "");
                }
                activity.mapZoom = activity.mapRotation;
            }
            if (activity.mapRotation >= 10F && activity.mapRotation < 13F)
            {
                if (activity.mapZoom < 10F || activity.mapZoom >= 13F)
                {
                    activity.baiduMap.clear();
                    activity.loadEstatesByCity(1, true);
                }
                activity.mapZoom = activity.mapRotation;
            }
            if (activity.mapRotation < 10F)
            {
                if (activity.mapZoom >= 10F)
                {
                    activity.baiduMap.clear();
                    activity.loadEstatesByDistrict();
                }
                activity.mapZoom = activity.mapRotation;
            }
        }
        LogUtil.debug("zoomLevel3", (new StringBuilder()).append("").append(activity.mapZoom).toString());
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus)
    {
    }

    final HouseAroundActivity activity;
}

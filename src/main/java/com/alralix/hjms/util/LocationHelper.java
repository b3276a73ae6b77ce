/*
 * Wraps one Baidu LocationClient set for high accuracy, gcj02 coordinates and addresses; each
 * register starts it and each unregister stops it.
 */
package com.alralix.hjms.util;

import com.alralix.hjms.HjmsApp;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 地图页的定位：注册监听即开始定位（带地址），注销即停止。
 */
public class LocationHelper {

    private final LocationClient locationClient;

    public LocationHelper() {
        // Built on the application context, so the client does not hold on to an activity.
        locationClient = new LocationClient(HjmsApp.getInstance().getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    public void registerListener(BDLocationListener listener) {
        locationClient.registerLocationListener(listener);
        locationClient.start();
    }

    public void unregisterListener(BDLocationListener listener) {
        locationClient.unRegisterLocationListener(listener);
        // stop runs even while other listeners remain registered, so pair one register with one
        // unregister.
        locationClient.stop();
    }
}

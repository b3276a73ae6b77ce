package com.alralix.hjms.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.alralix.hjms.util.LogUtil;
import com.lidroid.xutils.util.LogUtils;

class BaiduMapLocationListener implements BDLocationListener {
    final BaiduMapActivity activity;

    BaiduMapLocationListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            LogUtils.v("定位码等" + location.getLocType());
            switch (location.getLocType()) {
                // The GPS case has no break and falls through, so GPS and network fixes are stored
                // the same way.
                case BDLocation.TypeGpsLocation:
                    // GPS定位
                case BDLocation.TypeNetWorkLocation:
                    // 网络定位
                    activity.prefs.putFloat("longitude", (float) location.getLongitude());
                    activity.prefs.putFloat("latitude", (float) location.getLatitude());
                    activity.prefs.putString("address", location.getAddrStr());

                    LogUtil.debug("showlocation", "定位成功，存储定位地址成功" + location.getAddrStr());

                    activity.locationHelper.unregisterListener(activity.locationListener);

                    break;
                case BDLocation.TypeCriteriaException:
                    LogUtils.v("无法获取有效定位数据");
                    break;
                case BDLocation.TypeNetWorkException:
                    LogUtils.v("网络异常");
                    break;
                default:
                    break;
            }
        }
    }
}

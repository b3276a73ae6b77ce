// Stand-in for the Baidu location SDK's LocationClient: a device that reports the fix the
// hjms.location.* system properties give (lat, lng, city, address), else a failed fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives one fix per start() from system properties and reads only isNeedAddress from the option,
 * unlike Baidu's client, which locates the device and repeats fixes at the option's scan interval.
 */
public class LocationClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is ignored.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Hands the registered listeners one fix on the main thread, unless stop() comes first. */
    public void start() {
        started = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation fix = readFix();
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation readFix() {
        String lat = System.getProperty("hjms.location.lat");
        String lng = System.getProperty("hjms.location.lng");
        if (lat == null || lng == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null, null);
        }
        String city = null;
        String address = null;
        if (option.isNeedAddress) {
            city = System.getProperty("hjms.location.city");
            address = System.getProperty("hjms.location.address");
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(lat),
                Double.parseDouble(lng), city, address);
    }
}

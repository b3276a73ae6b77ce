// Stand-in for the Baidu map SDK's UiSettings: keeps the settings the app makes.
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean compassEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}

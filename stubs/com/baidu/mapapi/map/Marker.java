// Stand-in for the Baidu map SDK's Marker.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Every field is final here, while the SDK's Marker can be moved, hidden or removed after it is
 * added.
 */
public final class Marker extends Overlay {
    private final LatLng position;
    private final String title;
    final boolean visible;
    final BitmapDescriptor icon;
    private final Bundle extraInfo;

    Marker(LatLng position, String title, boolean visible, BitmapDescriptor icon, Bundle extraInfo) {
        this.position = position;
        this.title = title;
        this.visible = visible;
        this.icon = icon;
        this.extraInfo = extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}

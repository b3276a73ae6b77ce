// Stand-in for the Baidu map SDK's Projection: a flat screen/LatLng mapping around the map's
// centre, 256 * 2^zoom pixels to 360 degrees.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    /**
     * Linear in both axes and blind to status.rotate, unlike the SDK's Mercator projection, which
     * stretches latitude and follows rotation.
     */
    private double pixelsPerDegree() {
        return 256 * Math.pow(2, status.zoom) / 360;
    }

    public LatLng fromScreenLocation(Point point) {
        double ppd = pixelsPerDegree();
        return new LatLng(status.target.latitude - (point.y - height / 2.0) / ppd,
                status.target.longitude + (point.x - width / 2.0) / ppd);
    }

    Point toScreenLocation(LatLng latLng) {
        double ppd = pixelsPerDegree();
        return new Point((int) Math.round(width / 2.0 + (latLng.longitude - status.target.longitude) * ppd),
                (int) Math.round(height / 2.0 - (latLng.latitude - status.target.latitude) * ppd));
    }
}

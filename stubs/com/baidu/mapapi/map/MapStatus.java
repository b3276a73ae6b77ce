// Stand-in for the Baidu map SDK's MapStatus: centre, zoom and rotation of the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final float rotate;
    public final LatLng target;
    public final float zoom;

    MapStatus(float rotate, LatLng target, float zoom) {
        this.rotate = rotate;
        this.target = target;
        this.zoom = zoom;
    }

    /** Parts left unset (NaN, null) keep the map's current value when the status is applied. */
    public static final class Builder {
        private float rotate = Float.NaN;
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(rotate, target, zoom);
        }
    }
}

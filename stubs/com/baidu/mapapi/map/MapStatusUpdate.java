// Stand-in for the Baidu map SDK's MapStatusUpdate: a status change to apply to the map.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(Float.isNaN(status.rotate) ? current.rotate : status.rotate,
                status.target == null ? current.target : status.target,
                Float.isNaN(status.zoom) ? current.zoom : status.zoom);
    }
}

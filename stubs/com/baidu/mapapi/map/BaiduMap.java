// Stand-in for the Baidu map SDK's BaiduMap: keeps the status, overlays and info window the app
// sets, reports status changes to its listener on the main thread, and turns taps on the MapView
// into info window, marker or map clicks.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus mapStatus = new MapStatus(0f, new LatLng(0, 0), 12f);
    private InfoWindow infoWindow;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMapStatusChangeListener onMapStatusChangeListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    public Projection getProjection() {
        return new Projection(mapStatus, mapView.getWidth(), mapView.getHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    /**
     * Only stored here and never read, while the SDK switches the base map it draws, such as to
     * satellite imagery.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /**
     * Only stored here, while the SDK turns on the layer that draws the location given through
     * setMyLocationData.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** The new status holds at once; the listener hears start, change and finish afterwards. */
    public void setMapStatus(MapStatusUpdate update) {
        final MapStatus status = update.applyTo(mapStatus);
        mapStatus = status;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = onMapStatusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(status);
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    /** A tap at (x, y) on the MapView: the info window first, then the top marker, else the map. */
    void onTap(int x, int y) {
        Projection projection = getProjection();
        float reach = 24 * mapView.getResources().getDisplayMetrics().density;
        if (infoWindow != null && infoWindow.listener != null) {
            Point p = projection.toScreenLocation(infoWindow.position);
            if (Math.hypot(x - p.x, y - (p.y + infoWindow.yOffset)) <= reach) {
                infoWindow.listener.onInfoWindowClick();
                return;
            }
        }
        if (onMarkerClickListener != null) {
            for (int i = overlays.size() - 1; i >= 0; i--) {
                Overlay overlay = overlays.get(i);
                if (overlay instanceof Marker && ((Marker) overlay).visible) {
                    Marker marker = (Marker) overlay;
                    Point p = projection.toScreenLocation(marker.getPosition());
                    if (Math.hypot(x - p.x, y - p.y) <= reach) {
                        onMarkerClickListener.onMarkerClick(marker);
                        return;
                    }
                }
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}

/*
 * Base for map screens built on the Baidu map SDK. A subclass passes its MapView to initMap, which
 * stores the map, hides the zoom controls and compass, turns on the my-location layer, creates the
 * LocationHelper and sends marker taps to BaiduMapMarkerClickListener. After that, addMarker and
 * showMyLocation place markers. The show…Window methods inflate a layout, render it to a bitmap
 * and show it as an InfoWindow above a point. startNavigation hands two points to the Baidu Maps
 * app, and the lifecycle overrides forward resume, pause and destroy to the MapView and unregister
 * the location listener.
 */
package com.alralix.hjms.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.util.LocationHelper;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.ShakeDialog;

public abstract class BaiduMapActivity extends BaseActivity{
    /**
     * 地图控件
     */
    protected MapView mapView = null;

    /**
     * Created in initMap and null until then; startLocation does nothing while it is null.
     */
    protected LocationHelper locationHelper;

    protected boolean mapReady = false;

    protected BaiduMap baiduMap;
    private UiSettings uiSettings;
    private LayoutInflater inflater;

    /**
     * Holds the listener from the latest startLocation call so onDestroy can unregister it.
     */
    BDLocationListener locationListener;
    /**
     * Opened on the "locationcommon" preferences in initMap. showMyLocation reads the saved
     * address, latitude and longitude from it, so it needs initMap first.
     */
    PreferenceHelper prefs;
    /**
     * Set by showNoResultDialog; each call replaces it with a new dialog.
     */
    ShakeDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run before any marker, window or location method, because baiduMap, inflater, prefs and
     * locationHelper are set only here. The mapView argument is also kept so the lifecycle
     * overrides can forward to it.
     */
    protected void initMap(MapView mapView) {
        prefs = new PreferenceHelper(this, "locationcommon");
        this.mapView = mapView;
        baiduMap = mapView.getMap();
        //去掉地图上面的ZoomControl（放大缩小按钮）
        mapView.showZoomControls(false);
        //获取控制地图的UI对象
        uiSettings = baiduMap.getUiSettings();
        //不显示指南针
        uiSettings.setCompassEnabled(false);
        inflater = LayoutInflater.from(this);
        //设置地图为普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);
        locationHelper = new LocationHelper();
        /**
         * 设置点击触发事件
         */
        baiduMap.setOnMarkerClickListener(new BaiduMapMarkerClickListener(this));
    }


    /**
     * 在地图上添加Marker, 必须先初始化地图才能调用
     * */
    protected OverlayOptions addMarker(LatLng latLng, int iconResId, String title,Bundle bundle) {

        // The options are added to the map here and also returned, so passing the returned value
        // to addOverlay adds a second marker. The bundle becomes the marker's extra info, which
        // the window methods read back.
        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(iconResId);
        OverlayOptions options = new MarkerOptions().position(latLng)
                .title(title)
                .visible(true)
                .icon(bd).extraInfo(bundle);
        baiduMap.addOverlay(options);
        return options;
    }


    /**
     * Adds the options unchanged; like addMarker, it needs initMap to have run.
     */
    protected void addOverlay(OverlayOptions latLng) {
        baiduMap.addOverlay(latLng);
    }


    /**
     * 弹出楼盘的气泡
     * @param marker
     * */
    void showHouseMarkerWindow(Marker marker) {
        View location=inflater.inflate(R.layout.layout_map_marker_window, null);
        TextView name=(TextView)location.findViewById(R.id.tv_house_name);
        TextView address=(TextView) location.findViewById(R.id.tv_house_address);
        // The marker must carry an extra-info Bundle, as addMarker attaches; a missing "name" or
        // "address" key only leaves that TextView empty.
        name.setText(marker.getExtraInfo().getString("name"));
        address.setText(marker.getExtraInfo().getString("address"));
        location.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The whole layout becomes one bitmap, so a tap anywhere on the window goes to the
        // InfoWindow's single listener, not to the individual TextViews.
        BitmapDescriptor mMarker = BitmapDescriptorFactory.fromView(location);
        // The y offset is -45 dp converted to pixels by ToastUtil.dip2px, measured from the
        // marker's position. The click listener is given this marker.
        InfoWindow mInfoWindow = new InfoWindow(mMarker, marker.getPosition(),ToastUtil.dip2px(this,-45), new BaiduMapInfoWindowClickListener(this,marker));
        baiduMap.showInfoWindow(mInfoWindow);
    }

    public void showHouseWindow(LatLng mPoint,String name,String address) {
        View location=inflater.inflate(R.layout.layout_map_marker_window, null);
        TextView mName=(TextView)location.findViewById(R.id.tv_house_name);
        TextView mAddress=(TextView) location.findViewById(R.id.tv_house_address);
        mName.setText(name);
        mAddress.setText(address);
        location.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        BitmapDescriptor mMarker = BitmapDescriptorFactory.fromView(location);
        // Same steps as showHouseMarkerWindow, except that name and address are passed in and the
        // listener is given the point instead of a marker.
        InfoWindow mInfoWindow = new InfoWindow(mMarker, mPoint,ToastUtil.dip2px(this,-45), new BaiduMapLatLngInfoWindowClickListener(this,mPoint));
        baiduMap.showInfoWindow(mInfoWindow);
    }


    /**
     * Shows a "no result" dialog that cannot be dismissed, and leaves the next step to
     * BaiduMapShakeDialogListener.
     */
    public void showNoResultDialog() {
        dialog = new ShakeDialog(this, R.layout.map_dialog, new BaiduMapShakeDialogListener(this));
        //设置是否可以取消
        dialog.setDismissible(false);
        dialog.setTitleText("温馨提示");
        dialog.setContentText("抱歉，未找到结果");
        dialog.setButtonTexts("确定", "");
        dialog.show();
    }

    /**
     * 弹出”我的位置“气泡
     */
    void showMyLocationMarkerWindow(Marker marker, InfoWindow.OnInfoWindowClickListener listener) {
        View location = inflater.inflate(R.layout.layout_my_location_window, null);
        TextView mMyLocation = (TextView) location.findViewById(R.id.tv_my_location);
        // Bundle.getInt returns 0 for a missing key, so a marker without "isMy" also takes this
        // branch. showMyLocation stores 0, so its marker shows "当前位置:" plus the saved address; a
        // non-zero value shows the marker title instead.
        if(marker.getExtraInfo().getInt("isMy")==0){
            mMyLocation.setText("当前位置:"+marker.getExtraInfo().getString("address"));
        }else{
            mMyLocation.setText(marker.getTitle());
        }
        location.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        BitmapDescriptor mMarker = BitmapDescriptorFactory.fromView(location);
        InfoWindow mInfoWindow = new InfoWindow(mMarker, marker.getPosition(),ToastUtil.dip2px(this,-45),listener);
        baiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 添加文字弹出框
     * */
    public View showTextInfoWindow(LatLng latLng, String text, InfoWindow.OnInfoWindowClickListener listener) {
        View location = inflater.inflate(R.layout.layout_my_location_window, null);
        TextView mMyLocation = (TextView) location.findViewById(R.id.tv_my_location);
        mMyLocation.setText(text);

        location.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        BitmapDescriptor mMarker = BitmapDescriptorFactory.fromView(location);
        InfoWindow mInfoWindow = new InfoWindow(mMarker, latLng,ToastUtil.dip2px(this,-45),listener);
        baiduMap.showInfoWindow(mInfoWindow);
        // The returned View is the layout that was rendered into the window's bitmap.
        return location;
    }

    protected void showMyLocation() {
        //添加“我的位置”的Marker
        Bundle mbundle=new Bundle();
        mbundle.putInt("isMy",0);
        // Falls back to "我的位置" when no address has been saved.
        mbundle.putString("address",prefs.getString("address","我的位置"));
        // Coordinates are read as floats with a default of 0.0, so with nothing stored the marker
        // sits at latitude 0, longitude 0. A float keeps about seven significant digits, so a
        // longitude such as 116.40412 keeps roughly five decimals.
        addMarker(new LatLng(prefs.getFloat("latitude",0.0F),prefs.getFloat("longitude",0.0F)), R.mipmap.landmark,"您的位置",mbundle);
    }

    /**
     * 开始定位
     */
    protected void startLocation() {
        if (locationHelper != null) {
            // Each call makes a new listener and stores it in locationListener, which is the one
            // onDestroy later unregisters.
            locationListener = new BaiduMapLocationListener(this);
            locationHelper.registerListener(locationListener);
        }
    }



    /**
     * 开始导航
     * @param point1 起始点坐标
     * @param point2 结束点坐标
     */
    public void startNavigation(LatLng point1,LatLng point2){
        NaviParaOption para = new NaviParaOption();
        //描述起点：
        para.startPoint(point1);
        para.startName("从这里开始");
        //描述终点：
        para.endPoint(point2);
        para.endName("到这里结束");

        try {
            // Throws BaiduMapAppNotSupportNaviException when the Baidu Maps app is missing or
            // cannot navigate. The catch then asks whether to install it and leaves both button
            // actions to the listener classes.
            BaiduMapNavigation.openBaiduMapNavi(para, BaiduMapActivity.this);

        } catch (BaiduMapAppNotSupportNaviException e) {
            AlertDialog.Builder builder=new AlertDialog.Builder(BaiduMapActivity.this);
            builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认",new BaiduMapNavigateClickListener(this));
            builder.setNegativeButton("取消",new BaiduMapCancelClickListener(this));
            builder.create().show();
        }
    }


    @Override
    public void onDestroy() {
        // The super call runs first. Then the overlays are cleared, the MapView is destroyed, and
        // mapView is set to null so the resume and pause forwards skip it.
        super.onDestroy();
        if(baiduMap!=null){
            baiduMap.clear();
        }
        if(mapView!=null){
            mapView.onDestroy();
        }
        mapView = null;
        if(locationHelper != null){
            // Passes whatever locationListener holds; if startLocation never ran, that value is
            // null.
            locationHelper.unregisterListener(locationListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers screens that never called initMap or were already destroyed; the
        // MapView relies on these lifecycle calls being forwarded.
        if(mapView!=null){
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mapView!=null){

            mapView.onPause();
        }
    }
}

/*
 * Drives the map screen opened from the 楼盘 tab. Taps are placed at latitude/longitude points,
 * which tap converts to pixels through the map's own projection. The first test taps a district
 * marker and then a building marker, whose panel opens the detail with the building id and event
 * id in its intent. The second test searches a keyword through the search screen, or expects the
 * not-found toast. The third picks a district from the area popup, switches city and taps the new
 * city's markers. Each map tap is followed by a settle before the next lookup.
 */
package com.alralix.hjms.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.BuildingDetailNewActivity;
import com.alralix.hjms.activity.HouseAroundActivity;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The map icon on tab 1; a district marker opens its buildings, a building marker its panel, the panel the detail. */
public class MapSearchTest extends AppTest {

    @Test
    public void districtThenBuildingMarkerOpensTheDetail() {
        AppDriver app = loggedIn();
        app.click("rb_houses").settle(2000).click("iv_map_button").settle(3000);
        assertEquals(HouseAroundActivity.class, app.current.getClass());

        // The district marker has to be tapped first; the building marker tapped next belongs to
        // the buildings it opens.
        tap(app, 39.921, 116.443); // 朝阳区 (2)
        app.settle(3000);
        tap(app, 39.909, 116.460); // 国贸观邸
        app.settle(1000);
        assertEquals(View.VISIBLE, app.find("buildingdetail").getVisibility());
        assertEquals("国贸观邸", ((TextView) app.find("build_name")).getText().toString());

        app.click("buildingdetail").settle(1000);
        assertEquals(BuildingDetailNewActivity.class, app.current.getClass());
        // The default of 0 makes a missing extra fail against the expected id 4.
        assertEquals(4L, app.current.getIntent().getLongExtra("buildingId", 0));
        assertEquals("PAGE_DTZF_LP", app.current.getIntent().getStringExtra("eventId"));
    }

    @Test
    public void keywordFromTheSearchScreenShowsItsBuildingOrSaysNoneFound() {
        AppDriver app = loggedIn();
        app.click("rb_houses").settle(2000).click("iv_map_button").settle(3000);
        Activity map = app.current;
        // When search returns, the map activity is current again, so the tap lands on its map.
        search(app, map, "金茂");
        tap(app, 39.996, 116.470);
        app.settle(1000);
        assertEquals("望京金茂府", ((TextView) app.find("build_name")).getText().toString());

        search(app, map, "不存在");
        // No extra settle is needed here, because search already settles 1500 ms after going back.
        assertEquals("未找到符合条件的楼盘", AppDriver.toast());
    }

    @Test
    public void cityChangeAfterADistrictShowsTheNewCitysBuildings() {
        AppDriver app = loggedIn();
        app.click("rb_houses").settle(2000).click("iv_map_button").settle(3000);
        Activity map = app.current;
        app.click("ll_area_button");
        // The area list lives in a popup window, not in the activity's view tree, so it is taken
        // from the application's latest popup.
        ListView districts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id(app, "pop_listview_right"));
        int district = MyHousesSteps.position(districts, "朝阳区");
        // The district's adapter position serves as both the position and the id of the item
        // click.
        districts.performItemClick(null, district, district);
        app.settle(2000);
        assertEquals("朝阳区", ((TextView) app.find("tv_area")).getText().toString());

        app.click("tv_changecity").settle(1500);
        MyHousesSteps.tapItem(app, "city_list", "上海市");
        // Going back to the kept map activity takes the city choice along, as the 上海市 label then
        // shows.
        app.back(map).settle(1500);
        assertEquals("上海市", ((TextView) app.find("tv_changecity")).getText().toString());
        tap(app, 31.112, 121.381); // 闵行区 (1)
        app.settle(3000);
        tap(app, 31.111, 121.385); // 莘庄龙湖天街
        app.settle(1000);
        assertEquals(View.VISIBLE, app.find("buildingdetail").getVisibility());
        assertEquals("莘庄龙湖天街", ((TextView) app.find("build_name")).getText().toString());
    }

    /** The map's search icon; the typed keyword is sent back with the search key, as the map's result. */
    private static void search(AppDriver app, Activity map, String keyword) {
        // Runs from the map screen and opens the search screen. The keyword is typed and the IME
        // search action fired on the field, then the map is made current again.
        app.click("search_map").settle(1500);
        app.type("build_et_search", keyword);
        ((TextView) app.find("build_et_search")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity search = app.current;
        // Firing the search action must already have made the search screen finish itself, handing
        // the keyword back to the map.
        assertTrue(search.isFinishing());
        app.back(map).settle(1500);
    }

    /** Taps the map where the given point lies, as the map's own projection places it. */
    private static void tap(AppDriver app, double lat, double lng) {
        MapView map = (MapView) app.find("mp_bd");
        Projection projection = map.getMap().getProjection();
        int cx = map.getWidth() / 2, cy = map.getHeight() / 2;
        LatLng centre = projection.fromScreenLocation(new Point(cx, cy));
        // The pixel scale comes from the projection of a point 1000 px right of centre. If that
        // point is 0.01° further east, perDegree is 1000 / 0.01 = 100000 px per degree, so a
        // target 0.005° east lands 500 px right of centre.
        double perDegree = 1000 / (projection.fromScreenLocation(new Point(cx + 1000, cy)).longitude - centre.longitude);
        // The same scale serves latitude, with the sign flipped because screen y grows downward
        // while latitude grows north.
        float x = (float) (cx + (lng - centre.longitude) * perDegree), y = (float) (cy - (lat - centre.latitude) * perDegree);
        // A down and an up at one point, 10 ms apart, make a tap rather than a drag.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}

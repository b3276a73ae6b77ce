/*
 * Opens 海外房产 from the home menu, checks its one building and opens it with event id PAGE_HWFC. It
 * then returns to the kept list screen and drives the price popup. A lone minimum of 0 is refused
 * with a toast. A minimum of 500 with a maximum of 200 is accepted and shown as 200-500.
 */
package com.alralix.hjms.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.BuildingDetailNewActivity;
import com.alralix.hjms.activity.OverSeasBuildingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 海外房产 on the home menu (the city list has 海外): its buildings, and the own price range check. */
public class OverseasTest extends MyHousesSteps {

    @Test
    public void overseasBuildingsOpenAndPriceRangeIsChecked() {
        AppDriver app = loggedIn();
        tapItem(app, "gv_index_menu", "海外房产");
        app.settle(2000);
        assertEquals(OverSeasBuildingActivity.class, app.current.getClass());
        Activity overseas = app.current;
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("共有1个楼盘", "洛杉矶阳光花园", "美国-洛杉矶")));

        tapItem(app, "mXListAndSwipeMenuListView", "洛杉矶阳光花园");
        app.settle(1000);
        assertEquals(BuildingDetailNewActivity.class, app.current.getClass());
        assertEquals("PAGE_HWFC", app.current.getIntent().getStringExtra("eventId"));

        // own price range: a lone "0" is refused, reversed bounds are swapped
        app.current = overseas;
        // The price popup is not in the activity's views, so its content view is taken from the
        // application's latest popup window.
        app.click("ll_price_button").settle(300);
        View popup = ((PopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).getContentView();
        ((TextView) popup.findViewById(R.id.rt_min_price)).setText("0");
        popup.findViewById(R.id.btn_confirm).performClick();
        // The refusal toast is read straight after the click, with no settle in between.
        assertEquals("您输入的价格区间有误", AppDriver.toast());
        ((TextView) popup.findViewById(R.id.rt_min_price)).setText("500");
        ((TextView) popup.findViewById(R.id.rt_max_price)).setText("200");
        // Entering 500 as the minimum and 200 as the maximum is shown as 200-500, the smaller
        // bound first.
        popup.findViewById(R.id.btn_confirm).performClick();
        app.settle(1000);
        assertEquals("200-500", ((TextView) app.find("tv_price")).getText().toString());
    }
}

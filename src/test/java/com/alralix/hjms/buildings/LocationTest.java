package com.alralix.hjms.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.HouseLocationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The building on a map; its bubble navigates from the current location (no map app here), facilities search nearby. */
public class LocationTest extends MyHousesSteps {

    /** Taps the building's bubble, which sits 45dp above the building at the map's centre. */
    private static void tapBubble(AppDriver app) {
        View map = app.find("house_location_map");
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f - 45 * map.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.settle(300);
    }

    @Test
    public void bubbleNavigatesOnlyWithAFixAndFacilitiesSearch() {
        AppDriver app = loggedIn();
        Activity detail = openBuilding(app, app.current, "望京金茂府");

        app.click("rl_address_layout").settle(1000);
        assertEquals(HouseLocationActivity.class, app.current.getClass());
        tapBubble(app);
        assertEquals("无法获取当前位置信息", AppDriver.toast());

        // with a location fix the bubble starts navigation, and no map app is installed
        locatedAt("39.98", "116.48", "北京");
        app.current = detail;
        app.click("rl_address_layout").settle(1000);
        tapBubble(app);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle(200);
        assertFalse(offer.isShowing());

        // a facility tab searches around the building; the map stand-in finds nothing
        ((android.widget.RadioButton) app.find("subway")).setChecked(true);
        app.settle(500);
        Dialog none = ShadowDialog.getLatestDialog();
        assertTrue(none.isShowing());
        assertEquals("抱歉，未找到结果", ((TextView) none.findViewById(R.id.tv_dialog_content)).getText().toString());
    }
}

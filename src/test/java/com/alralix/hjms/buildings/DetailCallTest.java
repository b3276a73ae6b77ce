package com.alralix.hjms.buildings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.BuildingDetailNewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** "电话" on the detail lists the sales office staff; tapping one dials; a building without staff says so. */
public class DetailCallTest extends AppTest {

    @Test
    public void pickedStaffIsDialled() {
        AppDriver app = openBuildingDetail(0);

        app.click("btn_phone").settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView staff = dialog.findViewById(id(app, "case_listView"));
        assertEquals(2, staff.getAdapter().getCount());
        staff.getAdapter().getView(1, null, staff).findViewById(id(app, "iv_case_phone")).performClick();
        assertEquals(false, dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13600000011", call.getDataString());
    }

    @Test
    public void buildingWithoutStaffSaysSo() {
        AppDriver app = loggedIn();
        // the overseas building has no sales office staff; it opens from a chat link or a notice as well
        Intent intent = new Intent(app.current, BuildingDetailNewActivity.class).putExtra("buildingId", 9L);
        app.launch(BuildingDetailNewActivity.class, intent).settle(500).click("tv_guide1").settle(2000);
        app.click("btn_phone").settle(500);
        assertEquals("暂无可联系的案场人员", AppDriver.toast());
    }
}

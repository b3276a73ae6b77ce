/*
 * Checks the 咨询 button on the building detail. When the building has consultants, a dialog lists
 * them with their online status. Clicking a row's button closes the dialog and opens
 * MessageDetailActivity with the consultant's chat name, the building name and a flag. A building
 * without consultants gets only a toast.
 */
package com.alralix.hjms.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.BuildingDetailNewActivity;
import com.alralix.hjms.activity.message.MessageDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** "咨询" on the detail lists the building's consultants; picking one opens the chat about the building. */
public class DetailAskTest extends AppTest {

    @Test
    public void pickedConsultantOpensTheChat() {
        AppDriver app = openBuildingDetail(0);

        app.click("btn_ask").settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView consultants = dialog.findViewById(id(app, "lv_online_ask"));
        assertEquals(2, consultants.getAdapter().getCount());
        // who is on line says so
        assertEquals("【在线】", status(consultants, 0));
        assertEquals("【离线】", status(consultants, 1));
        // The click goes to iv_case_phone inside a freshly built row, not to the list item, and it
        // must dismiss the dialog before the chat opens.
        consultants.getAdapter().getView(0, null, consultants).findViewById(id(app, "iv_case_phone")).performClick();
        assertFalse(dialog.isShowing());
        app.settle(1500);
        assertEquals(MessageDetailActivity.class, app.current.getClass());
        Intent chat = app.current.getIntent();
        assertEquals("confirm11", chat.getStringExtra("username"));
        assertEquals("望京金茂府", chat.getStringExtra("buildingName"));
        // isShowDetail travels as the string "1", not as a boolean.
        assertEquals("1", chat.getStringExtra("isShowDetail"));
    }

    @Test
    public void buildingWithoutConsultantsSaysSo() {
        AppDriver app = loggedIn();
        // 莘庄龙湖天街 has no consultants; the detail also opens from notices and chat links
        Intent intent = new Intent(app.current, BuildingDetailNewActivity.class).putExtra("buildingId", 7L);
        // Opened directly from an intent carrying the building id; the detail settles for 2000 ms
        // before 咨询 is pressed.
        app.launch(BuildingDetailNewActivity.class, intent).settle(500).click("tv_guide1").settle(2000);
        app.click("btn_ask").settle(500);
        assertEquals("暂无在线咨询客服", AppDriver.toast());
    }

    private static String status(ListView consultants, int position) {
        // Builds the row at the position and reads tv_case_phone, looked up by name through the
        // row's resources; in this dialog, that view holds the online status.
        android.view.View row = consultants.getAdapter().getView(position, null, consultants);
        return ((android.widget.TextView) row.findViewById(row.getResources().getIdentifier("tv_case_phone", "id", row.getContext().getPackageName()))).getText().toString();
    }
}

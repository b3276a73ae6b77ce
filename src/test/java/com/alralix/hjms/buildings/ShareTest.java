/*
 * Opens a building's detail, taps share or save, presses an option in the latest dialog, then
 * checks the outcome: clipboard text and toast, the SMS intent and the server's recorded share
 * row, or the saved picture file and toast. Building index 0 is used for sharing and saving; index
 * 2 covers a building with no pictures.
 */
package com.alralix.hjms.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Share a building (to WeChat the selling text goes to the clipboard; a short message is recorded by the server), save its picture. */
public class ShareTest extends AppTest {

    @Test
    public void shareToWechatCopiesTheSellingText() {
        AppDriver app = openBuildingDetail(0);
        app.click("share").settle(500);
        // The share sheet is a Dialog, not an activity, so its buttons are found through
        // Robolectric's record of the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(id(app, "action_share_weixin_friend")).performClick();
        app.settle(2000);
        ClipboardManager clipboard = (ClipboardManager) app.current.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("在售", clipboard.getText().toString());
        assertEquals("取消分享", AppDriver.toast());
    }

    @Test
    public void shareByShortMessageIsRecorded() {
        AppDriver app = openBuildingDetail(0);
        app.click("share").settle(500);
        ShadowDialog.getLatestDialog().findViewById(id(app, "action_share_sms")).performClick();
        // The SMS intent is read back from Robolectric's queue of started activities, and its
        // message body must begin with the building name in brackets.
        android.content.Intent sms = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").startsWith("【望京金茂府】"));
        app.settle(1500);
        // The server's share rows are read after settling; the last row is taken as the one this
        // test produced, and it must name the SMS method and estate 1.
        java.util.List<com.alibaba.fastjson.JSONObject> shares = server.HjmsServer.rows("shares");
        assertEquals("短信", shares.get(shares.size() - 1).getString("shareMethod"));
        assertEquals(1, shares.get(shares.size() - 1).getIntValue("estateId"));
    }

    @Test
    public void savedPictureLandsInTheDownloadFolder() {
        AppDriver app = openBuildingDetail(0);
        app.click("save").settle(500);
        ShadowDialog.getLatestDialog().findViewById(id(app, "tv_save_phone")).performClick();
        app.settle(3000);
        assertEquals("保存成功", AppDriver.toast());
        // The picture is written under the external storage directory, in HuiJin/download, with
        // the file name p11.jpg.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "HuiJin/download/p11.jpg").isFile());
    }

    @Test
    public void buildingWithoutPicturesHasNothingToSave() {
        AppDriver app = openBuildingDetail(2); // 海淀学府壹号 has no photos
        app.click("save").settle(500);
        ShadowDialog.getLatestDialog().findViewById(id(app, "tv_save_phone")).performClick();
        app.settle(500);
        assertEquals("暂无图片", AppDriver.toast());
    }
}

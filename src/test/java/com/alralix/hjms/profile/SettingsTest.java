/*
 * Writes a fake downloaded-building file, then opens settings. It clears the downloads and then
 * the cache through their confirm dialogs, checking the size label and that the file is gone.
 * Finally it opens the agreement row. Each clear shows a confirm dialog and then a result dialog,
 * so confirm runs before dialogText. Both helpers work on the latest dialog shown.
 */
package com.alralix.hjms.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.activity.SettingActivity;
import com.alralix.hjms.activity.UserProtocolActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Settings → clear the cache, delete downloaded buildings, the agreement (log out: LogoutTest). */
public class SettingsTest extends AppTest {

    @Test
    public void clearsDownloadsAndCache() throws Exception {
        AppDriver app = loggedIn();
        // a building downloaded earlier: 2 KB under the user's folder
        File download = new File(HjmsApp.getInstance().getCacheDirectory() + "/HuiJin2/1/building/1.txt");
        // Creates the nested user and building folders, which a fresh cache directory lacks.
        download.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(download)) {
            out.write(new byte[2048]);
        }
        app.click("rb_meself").settle(1500).click("tv_meself_setting").settle(1000);
        assertEquals(SettingActivity.class, app.current.getClass());
        String before = EditProfileTest.text(app, "tv_load_messagess");
        assertTrue(before, before.endsWith("KB"));

        app.click("ll_load_messagess");
        assertEquals("确定要删除已下载的楼盘数据吗？", confirm(app));
        assertEquals("清除成功!", dialogText(app));
        // Once emptied, the label reads 0.0B.
        assertEquals("0.0B", EditProfileTest.text(app, "tv_load_messagess"));
        assertTrue(!download.exists());

        app.click("ll_cache_datas");
        assertEquals("确定要清除缓存吗？", confirm(app));
        assertEquals("清除成功!", dialogText(app));

        // This row opens the agreement screen.
        app.click("ll_aboutus").settle(1000);
        assertEquals(UserProtocolActivity.class, app.current.getClass());
        // logging out from here: account/LogoutTest
    }

    /** Presses the left (confirm) button of the dialog on top and returns the text it asked. */
    private static String confirm(AppDriver app) {
        // The text is read before the click, since the click may dismiss the dialog.
        String asked = dialogText(app);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button id is resolved by name through the test base's id helper.
        dialog.findViewById(id(app, "btn_dialog_left")).performClick();
        app.settle(300);
        return asked;
    }

    private static String dialogText(AppDriver app) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the latest dialog is no longer showing, so text from a closed dialog is
        // not returned.
        assertTrue(dialog.isShowing());
        int id = id(app, "tv_dialog_content");
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}

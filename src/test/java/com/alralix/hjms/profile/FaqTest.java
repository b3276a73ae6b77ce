/*
 * Opens the FAQ screen from the home menu, checks its title and the exact URL its WebView last
 * loaded. It then taps the header back arrow and expects the activity to be finishing.
 */
package com.alralix.hjms.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.GeneralQuestionsActivity;

import org.junit.Test;

/** The home page's left menu → FAQ, a web page; the back arrow closes it (no page history). */
public class FaqTest extends AppTest {

    @Test
    public void opensTheFaqPage() {
        AppDriver app = loggedIn();
        app.click("iv_index_left_menu").click("tv_menu_questions").settle(1000);
        assertEquals(GeneralQuestionsActivity.class, app.current.getClass());
        assertEquals("常见问题", EditProfileTest.text(app, "tv_header_middle"));
        // Compared in full, so any change of host or path fails here.
        assertEquals("http://portal.example/admin/module/EstateHtml/qalist.html",
                shadowOf((WebView) app.find("wv_general")).getLastLoadedUrl());
        app.click("iv_header_left");
        // Finishing right after the tap shows the arrow closes the screen.
        assertTrue(app.current.isFinishing());
    }
}

/*
 * Opens the first building's detail, taps its first special-price house and clicks the first
 * picture in that house's pager. It then checks that the full-screen viewer receives the image
 * address under the server property and fills the window width, and that tapping the picture
 * finishes the viewer.
 */
package com.alralix.hjms.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.CheepHouseDetailActivity;
import com.alralix.hjms.activity.ShowBigPictureActivity;

import org.junit.Test;

/** A special-price house's picture opens full screen; a tap closes it. */
public class BigPictureTest extends AppTest {

    @Test
    public void showsTheHousePictureFullScreen() {
        AppDriver app = openBuildingDetail(0);
        RecommendationTest.tapItem(app, "lv_tejiafang", 0);
        assertEquals(CheepHouseDetailActivity.class, app.current.getClass());

        ((ViewPager) app.find("vp_cheep_house_image")).getChildAt(0).performClick();
        app.settle(1000);
        assertEquals(ShowBigPictureActivity.class, app.current.getClass());
        assertEquals(System.getProperty("hjms.server") + "/img/ht1.jpg", app.current.getIntent().getStringExtra("bigimagerurl"));
        // the picture takes the whole screen
        assertEquals(app.current.getWindow().getDecorView().getWidth(), app.find("touch_image").getWidth());
        app.click("touch_image");
        assertTrue(app.current.isFinishing());
    }
}

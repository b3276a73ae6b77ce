package com.alralix.hjms.utilities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.WebViewActivity;

import org.junit.Test;

/** I2: a home banner opens its page in the app's web page screen, titled with the banner's text. */
public class WebPageTest extends AppTest {

    @Test
    public void aBannerOpensItsPage() {
        AppDriver app = loggedIn();
        ViewPager banners = (ViewPager) app.find("vp_index_banner");
        View shown = null;
        for (int i = 0; i < banners.getChildCount() && shown == null; i++) {
            if (banners.getChildAt(i).hasOnClickListeners()) {
                shown = banners.getChildAt(i);
            }
        }
        shown.performClick();
        app.settle(1000);
        assertEquals(WebViewActivity.class, app.current.getClass());
        String title = ((TextView) app.find("tv_header_middle")).getText().toString();
        String url = shadowOf((WebView) app.find("wv_web_page")).getLastLoadedUrl();
        // the seeded banners: 楼市周报 → /h5/content/1, 望京金茂府加推 → /h5/estate/1
        assertEquals(System.getProperty("hjms.server") + ("楼市周报".equals(title) ? "/h5/content/1" : "/h5/estate/1"), url);
    }
}

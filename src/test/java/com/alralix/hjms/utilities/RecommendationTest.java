/*
 * Opens the first home content card and checks the article, its related list and the HTML loaded
 * into its WebView. Then, from the same article, it opens a related item, the full list, the share
 * sheet and a related item with a link, pointing the driver back at the article before each.
 * tapItem is also used by other tests in this package.
 */
package com.alralix.hjms.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.AllConsultingActivity;
import com.alralix.hjms.activity.H5Activity;
import com.alralix.hjms.activity.ProjectRecommendsActicity;
import com.alralix.hjms.activity.ProjectRecommendssActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A home content card opens the article; related items, the full list and sharing go from there. */
public class RecommendationTest extends AppTest {

    @Test
    public void readsAnArticleItsRelatedItemsAndSharesIt() {
        AppDriver app = loggedIn();
        Activity main = app.current;
        tapItem(app, "gv_index_content", 0);
        Activity article = app.current;
        assertEquals(ProjectRecommendsActicity.class, article.getClass());
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("本周楼市周报", "北京新房供应月报")));
        // The body is loaded as data with a base URL, so the shadow's last loaded data is compared
        // as raw HTML.
        assertEquals("<p>本周新房成交环比上涨。</p>", shadowOf((WebView) app.find("wv_news")).getLastLoadDataWithBaseURL().data);

        tapItem(app, "lv_projectRecommend", 0);
        assertEquals(ProjectRecommendssActivity.class, app.current.getClass());
        assertTrue(app.texts().contains("北京新房供应月报"));

        // Resetting current to the article makes the next click act on its views, whatever was
        // opened above it.
        app.current = article;
        app.click("ll_project_more").settle(1500);
        assertEquals(AllConsultingActivity.class, app.current.getClass());
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("本周楼市周报", "北京新房供应月报")));

        // the share sheet offers the user's platforms; the share stand-in answers "cancelled"
        app.current = article;
        app.click("iv_share_button").settle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(id(app, "action_share_weixin_friend")).performClick();
        // The cancel toast arrives later, so the loop settles 300 ms at a time, up to 10 times,
        // until it shows.
        for (int i = 0; i < 10 && !"取消分享".equals(AppDriver.toast()); i++) {
            app.settle(300);
        }
        assertEquals("取消分享", AppDriver.toast());

        // a related item with a link opens it as a web page
        app.current = article;
        tapItem(app, "lv_projectRecommend", 1);
        assertEquals(H5Activity.class, app.current.getClass());
        assertEquals("购房政策问答专题", ((android.widget.TextView) app.find("tv_header_middle")).getText().toString());
        // A related item with a link opens the H5 screen, which loads a URL under the server
        // property rather than inline data.
        assertTrue(shadowOf((WebView) app.find("wv_news")).getLastLoadedUrl().startsWith(System.getProperty("hjms.server") + "/h5/content/7"));
    }

    static void tapItem(AppDriver app, String list, int position) {
        AdapterView<?> view = (AdapterView<?>) app.find(list);
        // The item view is built through the adapter rather than taken from the screen, and the
        // position is passed as both position and id; the driver then settles for 1.5 s.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        app.settle(1500);
    }
}

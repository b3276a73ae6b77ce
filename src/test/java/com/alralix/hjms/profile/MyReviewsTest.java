/*
 * Checks the reviews screen for two agents. The shared login has two reviews: both rows show, and
 * a load-more request adds nothing. A second account, logged in by hand through the splash and
 * login screens, sees the empty view with the list hidden.
 */
package com.alralix.hjms.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.MainSplashActivity;
import com.alralix.hjms.activity.MyAppraiseActivity;
import com.alralix.hjms.view.XListView;

import org.junit.Test;

/** The "Me" tab → my reviews: the customers' ratings of this agent, one page. */
public class MyReviewsTest extends AppTest {

    @Test
    public void listsMyReviewsAndStopsAtTheLastPage() {
        AppDriver app = loggedIn();
        app.click("rb_meself").settle(1500).click("tv_meself_appraise").settle(2000);
        assertEquals(MyAppraiseActivity.class, app.current.getClass());
        // Each review gives its comment line, the customer name and the score; two non-breaking
        // spaces follow the label's colon.
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList(
                "带看评价:\u00a0\u00a0服务热情，讲解专业", "陈静", "5分", "带看评价:\u00a0\u00a0响应及时", "周杰", "4分")));
        // one page only: asking for more (a tap on the footer) leaves the two rows
        ((XListView) app.find("xlv_appraise")).startLoadMore();
        app.settle(1000);
        assertEquals(2, count(app));
    }

    @Test
    public void anAgentWithoutReviewsSeesTheEmptyPage() {
        // This account differs from the shared login and is expected to have no reviews.
        AppDriver app = new AppDriver().launch(MainSplashActivity.class).settle(3000);
        app.click("btn_next").settle(1000);
        app.type("et_telephone", "13800000001").type("et_password", PASSWORD).click("btn_login").settle(3000);
        assertEquals(MainActivity.class, app.current.getClass());
        app.click("rb_meself").settle(1500).click("tv_meself_appraise").settle(2000);
        assertEquals(View.VISIBLE, app.find("no_message_view_layout").getVisibility());
        assertEquals(View.GONE, app.find("xlv_appraise").getVisibility());
    }

    /**
     * The adapter count includes the list's header and footer views, so both are subtracted: 4
     * entries with one header and one footer give 2 reviews.
     */
    private static int count(AppDriver app) {
        XListView list = (XListView) app.find("xlv_appraise");
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}

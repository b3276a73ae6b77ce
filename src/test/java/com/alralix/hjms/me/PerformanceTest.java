/*
 * Checks the agent's commission figures, the ranking totals and the daily and monthly work report
 * by driving the app through the "me" tab's grid. Each test logs in, opens a grid item by its
 * index through meItem, and then asserts on views it finds by resource name. Between steps, settle
 * gives requests and UI updates time to finish. Expected values are either fixed seeded amounts or
 * read from the same server endpoints the screens call, so screen and test use the same data. The
 * fragment and share helpers reach inside the current activity for views and state that the driver
 * cannot find by name.
 */
package com.alralix.hjms.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.CheckDetailActivity;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.MainSplashActivity;
import com.alralix.hjms.activity.MyRankingListActivity;
import com.alralix.hjms.activity.ReportRecordActivity;
import com.alralix.hjms.activity.WorkStatementActivity;
import com.alralix.hjms.fragment.MonthWorkFragment;
import com.alralix.hjms.fragment.WorkFragment;
import com.alralix.hjms.share.WorkStatementShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** Performance and commission, rankings, work report. */
public class PerformanceTest extends AppTest {

    /** Total commission, the eye hides amounts, the details list. */
    @Test
    public void myPerformance() {
        // Grid item 0 opens the commission screen. The total is the sum of the three detail
        // amounts checked below: 30000 + 20000 + 15000 = 65,000.00.
        AppDriver app = meItem(loggedIn(), 0);
        assertEquals("65,000.00", text(app.find("tv_total_assets")));
        app.click("iv_show_hide");
        assertEquals("****", text(app.find("tv_total_assets")));
        assertEquals("****", text(app.find("tv_earnings_money")));
        // The hidden state is stored in the "eyeShow" preferences under "isHide", so the test
        // checks the stored flag as well as the masked text.
        assertTrue(app.current.getSharedPreferences("eyeShow", 0).getBoolean("isHide", false));
        // The eye is a toggle, so a second tap shows the amount again.
        app.click("iv_show_hide");
        assertEquals("65,000.00", text(app.find("tv_total_assets")));

        app.click("tv_check_detail").settle(2000);
        assertEquals(CheckDetailActivity.class, app.current.getClass());
        assertTrue(app.texts().containsAll(Arrays.asList("30000.00", "20000.00", "15000.00")));
        // With commissions present the empty-state block stays GONE; noCommissionLinksToBuildings
        // covers the opposite case.
        assertEquals(View.GONE, app.find("ll_check_detail_view").getVisibility());
    }

    /** Rule: without commissions the details page links to the buildings tab. */
    @Test
    public void noCommissionLinksToBuildings() {
        // This phone logs in as a seeded agent without commissions, so the total reads 0.00 and
        // the details page shows its empty state.
        AppDriver app = meItem(loggedIn("13800000003"), 0);
        assertEquals("0.00", text(app.find("tv_total_assets")));
        app.click("tv_check_detail").settle(2000);
        assertEquals(View.VISIBLE, app.find("ll_check_detail_view").getVisibility());
        app.click("tv_nomessage_check").settle(2000);
        assertEquals(MainActivity.class, app.current.getClass());
        // Landing on MainActivity is not enough; the buildings radio tab must be the selected one.
        assertTrue(((RadioButton) app.find("rb_houses")).isChecked());
    }

    /** Each ranking tab shows the agent's total from the server. */
    @Test
    public void rankings() throws IOException {
        AppDriver app = meItem(loggedIn(), 5);
        assertEquals(MyRankingListActivity.class, app.current.getClass());
        // Both totals come from the "allCnt" field under "data" of the ranking endpoints, so no
        // counts are hard-coded here.
        int deals = server("api/agency/ranking/findSignRanking").getJSONObject("data").getIntValue("allCnt");
        int views = server("api/agency/ranking/findLookRanking").getJSONObject("data").getIntValue("allCnt");
        assertTrue(app.texts().contains("总成交数：" + deals));
        // The viewing tab shows its own total, so that label is expected only after the switch and
        // settle.
        app.click("rb_ranking_daikan").settle(2000);
        assertTrue(app.texts().contains("总带看数：" + views));
    }

    /** Yesterday's figures (no later day), the month and the record link. */
    @Test
    public void workReport() throws IOException {
        AppDriver app = meItem(loggedIn(), 3);
        assertEquals(WorkStatementActivity.class, app.current.getClass());
        View day = fragment(app, WorkFragment.class);
        // Yesterday is now minus 86,400,000 ms; the 1000L operand makes the multiplication use
        // long arithmetic.
        Date yesterday = new Date(System.currentTimeMillis() - 24 * 3600 * 1000L);
        // The pattern uses the default locale for the weekday, and the assertion needs the exact
        // same string the screen shows.
        assertEquals(new SimpleDateFormat("MM月dd日 E").format(yesterday), text(day.findViewById(R.id.tv_work_time)));
        // The day view's count must equal "recomNum" from the "type" "0" query of the report
        // endpoint.
        JSONObject report = server("api/agency/staticAgencyPerforman/jobReportForms", "type", "0").getJSONObject("data");
        assertEquals(report.getString("recomNum"), text(day.findViewById(R.id.tv_work_reportCount)));
        // No day after yesterday can be shown, so the next arrow is INVISIBLE, which keeps its
        // layout space, rather than GONE.
        assertEquals(View.INVISIBLE, day.findViewById(R.id.iv_work_next).getVisibility());
        // The arrows live in the fragment's view, so they are clicked on it directly, and
        // app.settle then lets the reload finish.
        day.findViewById(R.id.iv_work_last).performClick();
        app.settle(1500);
        // One step back shows the day before yesterday, and the next arrow becomes visible again.
        assertEquals(new SimpleDateFormat("MM月dd日 E").format(new Date(yesterday.getTime() - 24 * 3600 * 1000L)),
                text(day.findViewById(R.id.tv_work_time)));
        assertEquals(View.VISIBLE, day.findViewById(R.id.iv_work_next).getVisibility());

        // The month tab brings in MonthWorkFragment, whose viewed count must equal "guidNum" from
        // the "type" "2" query.
        app.click("tv_work_month").settle(1500);
        JSONObject month = server("api/agency/staticAgencyPerforman/jobReportForms", "type", "2").getJSONObject("data");
        assertEquals(month.getString("guidNum"), text(fragment(app, MonthWorkFragment.class).findViewById(R.id.tv_work_lookedCount)));

        // The record link is reached through the day fragment's view captured earlier, which is
        // still attached.
        day.findViewById(R.id.tv_look_record).performClick();
        app.settle(1000);
        assertEquals(ReportRecordActivity.class, app.current.getClass());
    }

    /** Rule: the report can be shared again after the first share dialog was closed. */
    @Test
    public void workReportSharesTwice() throws Exception {
        AppDriver app = meItem(loggedIn(), 3);
        // Two rounds: the second proves that a new share dialog opens after the first one was
        // cancelled.
        for (int i = 0; i < 2; i++) {
            Dialog shown = share(app);
            assertTrue(shown.isShowing());
            shown.findViewById(R.id.share_cancel).performClick();
            app.settle(500);
            assertFalse(shown.isShowing());
        }
    }

    /**
     * Taps share: the app draws the report and saves it under /sdcard, which the host lacks, so the
     * test posts the "saved" note (what 1) that the app's save sends; the share dialog shown.
     */
    private static Dialog share(AppDriver app) throws Exception {
        // Per the method comment, this tap starts the drawing and saving of the report.
        app.click("iv_first_right").settle(1000);
        // Reflection reads the activity's private handler. If that field is renamed,
        // getDeclaredField throws NoSuchFieldException and the test fails.
        java.lang.reflect.Field handler = WorkStatementActivity.class.getDeclaredField("handler");
        handler.setAccessible(true);
        ((Handler) handler.get(app.current)).sendEmptyMessage(1);
        app.settle(500);
        // getLatestDialog returns the most recent dialog Robolectric recorded; the assertion
        // message prints it when its type is wrong.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(shown), shown instanceof WorkStatementShareDialog);
        return shown;
    }

    /** Opens the given item of the "me" tab's grid. */
    private static AppDriver meItem(AppDriver app, int item) {
        // The grid exists only on the "me" tab, so that tab is selected first.
        app.click("rb_meself").settle(1000);
        ((AdapterView<?>) app.find("gv_meself_items")).performItemClick(null, item, item);
        // settle returns the driver, so callers can keep chaining calls on it.
        return app.settle(2500);
    }

    /**
     * Returns the root view of the first fragment of the given type in the support fragment
     * manager. The cast fails if the current activity is not a FragmentActivity.
     */
    private static View fragment(AppDriver app, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // An AssertionError reports as a test failure that names the missing fragment type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Throws ClassCastException when the view is not a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Logs in as another seeded agent, as loggedIn() does. */
    private AppDriver loggedIn(String phone) {
        // Follows the same steps as loggedIn: splash, btn_next, then the phone and the shared
        // PASSWORD.
        AppDriver app = new AppDriver().launch(MainSplashActivity.class).settle(3000);
        app.click("btn_next").settle(1000);
        app.type("et_telephone", phone).type("et_password", PASSWORD).click("btn_login").settle(3000);
        // A failed login fails the test here, before any screen under test is opened.
        assertEquals(MainActivity.class, app.current.getClass());
        return app;
    }
}

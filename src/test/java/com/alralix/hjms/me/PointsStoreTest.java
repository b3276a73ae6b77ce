/*
 * Tests the points store: the daily sign-in bonus, exchanging goods, the points details and
 * exchange records, and exchanges that are refused. store opens grid item 4 of the "me" tab and
 * checks that the store screen opened. buy finds a goods entry by name among the adapter's items
 * and clicks the buy button of a freshly built row. swipeLeft plays a touch gesture on a list row
 * so that its swipe menu opens before the delete button is tapped.
 */
package com.alralix.hjms.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.ExchangeRecordActivity;
import com.alralix.hjms.activity.ScoreStoreActivity;
import com.alralix.hjms.bean.score.ScoreStore;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;

/** The points store. */
public class PointsStoreTest extends AppTest {

    /** Sign in at the store, exchange goods for points, see it in the details, delete the exchange record. */
    @Test
    public void signInAndExchange() throws IOException {
        AppDriver app = store(loggedIn());
        // Balance trace: the seeded 120, plus 3 for signing in, gives 123; the cup then costs 100,
        // leaving 23.
        assertEquals("120", text(app.find("tv_my_score")));
        app.click("ll_shangcheng_sign").settle(2000);
        assertEquals("今日已签", text(app.find("tv_shangcheng_sign")));
        // The balance is refreshed after the sign-in request, so waitFor polls until the new value
        // shows.
        app.waitFor(() -> "123".equals(text(app.find("tv_my_score"))));
        assertEquals("123", text(app.find("tv_my_score")));

        buy(app, "保温杯");
        Dialog confirm = prompt();
        assertEquals("是否确认兑换该商品?", text(confirm.findViewById(R.id.tv_dialog_content)));
        // The exchange needs confirming first; the toast that follows shows that btn_dialog_left
        // is the confirming button.
        confirm.findViewById(R.id.btn_dialog_left).performClick();
        app.settle(2000);
        assertEquals("申请兑换成功，请等待管理员操作。", AppDriver.toast());
        app.waitFor(() -> "23".equals(text(app.find("tv_my_score"))));
        assertEquals("23", text(app.find("tv_my_score")));

        // Keeps the store activity so the driver can be pointed back at it after the details
        // screen without pressing back.
        Activity store = app.current;
        app.click("ll_score_detail").settle(2000);
        // The details list both entries: the exchange at -100 and the sign-in at +3.
        assertTrue(app.texts().containsAll(Arrays.asList("兑换保温杯", "-100", "每日签到", "+3")));
        app.current = store;
        app.click("ll_score_exchange_record").settle(2000);
        assertEquals(ExchangeRecordActivity.class, app.current.getClass());
        // The server holds two records before the delete and one after it, so the removal is
        // checked on the server as well.
        assertEquals(2, server("api/agency/goods/findPointDetailList").getJSONArray("data").size());
        ListView records = (ListView) app.find("lv_list_view");
        // Child indexes include header views, so skipping the header count gives the first data
        // row.
        View first = records.getChildAt(records.getHeaderViewsCount());
        // The delete button can only be reached after the swipe. It is the first child of the
        // row's second child, which is the menu.
        swipeLeft(records, first);
        ((ViewGroup) ((ViewGroup) first).getChildAt(1)).getChildAt(0).performClick();
        app.settle(1500);
        assertEquals("删除成功！", AppDriver.toast());
        assertEquals(1, server("api/agency/goods/findPointDetailList").getJSONArray("data").size());
    }

    /** Rules: no stock, not enough points; both refused before any request. */
    @Test
    public void exchangeRefused() {
        AppDriver app = store(loggedIn());
        // The out-of-stock item and the one priced above the balance are each refused with a
        // toast.
        buy(app, "雨伞");
        assertEquals("商品库存不足", AppDriver.toast());
        buy(app, "充电宝");
        assertEquals("很抱歉您的积分不足", AppDriver.toast());
        // A null prompt shows that neither refusal opened a confirmation dialog.
        assertEquals(null, prompt());
    }

    /**
     * Uses the same path as PerformanceTest.meItem with index 4, and adds a check that the store
     * opened.
     */
    static AppDriver store(AppDriver app) {
        app.click("rb_meself").settle(1000);
        ((AdapterView<?>) app.find("gv_meself_items")).performItemClick(null, 4, 4);
        app.settle(2500);
        assertEquals(ScoreStoreActivity.class, app.current.getClass());
        return app;
    }

    /** Taps "马上抢" on the named goods. */
    static void buy(AppDriver app, String name) {
        // Searches the adapter's items rather than the visible children, so goods below the screen
        // are found too.
        ListView list = (ListView) app.find("lv_shangchen_listview");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ScoreStore && name.equals(((ScoreStore) item).getName())) {
                // getView with a null convertView builds a fresh row for that item, so the goods
                // need not be on screen.
                list.getAdapter().getView(i, null, list).findViewById(R.id.bt_shangcheng_buy).performClick();
                return;
            }
        }
        // Fails the test when no goods has that name.
        throw new AssertionError("no goods " + name);
    }

    private static void swipeLeft(ListView list, View row) {
        // Every event shares the down time t, and the event times step 20 ms apart.
        long t = SystemClock.uptimeMillis();
        // The touch starts 10 px inside the list's right edge, at the row's vertical middle in
        // list coordinates.
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves of 60 px each reach x-300, and the up at t+120 ends a 300 px leftward swipe.
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x - 60 * i, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 300, y, 0));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}

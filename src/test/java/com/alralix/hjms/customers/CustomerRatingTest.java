/*
 * Opens one customer from the customer tab and checks their rating screen: the first building row,
 * then the first rating nested inside it. It sets that rating's look state through a dialog, then
 * reopens the screen to confirm the state was kept. The rating helper reaches the inner list
 * through the outer list's first row, so both lists must have at least one row.
 */
package com.alralix.hjms.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.CustomerRatingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The site staff's rating of a customer, and the agent changing the guide state. */
public class CustomerRatingTest extends CustomerAppTest {

    @Test
    public void ratingIsShownAndGuideStateChanged() {
        AppDriver app = customerTab();
        Activity main = app.current;
        open(app, main, "刘洋");
        // Kept so back can return to this customer's detail screen and reopen the rating screen
        // from there.
        Activity detail = app.current;
        app.click("rl_customer_rate").settle(2000);
        assertEquals(CustomerRatingActivity.class, app.current.getClass());
        ListView buildings = (ListView) app.find("father_listview");
        assertTrue(rows(buildings).get(0).contains("顺义中央公园"));
        View rating = rating(buildings);
        assertTrue(texts(rating).contains("A类客户，购买意向强"));
        // The edit control opens a dialog, and its option is clicked by its visible text on the
        // dialog's decor view.
        rating.findViewById(R.id.tv_edit_lookinfo).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已复看");
        app.settle(2000);
        assertEquals("设置成功", AppDriver.toast());

        // Reopening builds the screen again, so the checks below read the state as reloaded rather
        // than the row that was just edited.
        app.back(detail);
        app.click("rl_customer_rate").settle(2000);
        View again = rating((ListView) app.find("father_listview"));
        assertTrue(texts(again).contains("已复看"));
        // Once a state is set, the rating row hides its edit control.
        assertEquals(View.GONE, again.findViewById(R.id.tv_edit_lookinfo).getVisibility());
    }

    private static View rating(ListView buildings) {
        // getView with a null convertView builds a fresh row for position 0. The sun_listview
        // inside that row is then asked for its own first row through its adapter.
        ListView ratings = (ListView) buildings.getAdapter().getView(0, null, buildings).findViewById(R.id.sun_listview);
        return ratings.getAdapter().getView(0, null, ratings);
    }
}

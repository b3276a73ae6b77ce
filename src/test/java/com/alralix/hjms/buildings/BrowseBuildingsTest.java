/*
 * Tests the building list on the houses tab against four seeded buildings, using the "共有N个楼盘" text
 * as the count. Filters are set through popup windows, taken as the most recent popup. pick clicks
 * a popup row by its shown text, and price types a range and confirms it. The tests cover the area
 * filter, the feature filter counted in its label, the price range's validation and bound
 * handling, the empty result, and a typed range surviving the more filter.
 */
package com.alralix.hjms.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.BuildingDetailNewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Tab 1 lists the city's buildings; area and own price filters narrow it; a row opens the detail. */
public class BrowseBuildingsTest extends AppTest {

    @Test
    public void areaFilterNarrowsTheListAndARowOpensTheDetail() {
        AppDriver app = loggedIn();
        app.click("rb_houses").settle(2000);
        assertTrue(app.texts().contains("共有4个楼盘"));

        app.click("ll_area_button");
        // 朝阳区 on the left and then 不限 on the right apply the whole district, as the label and the
        // count of 2 show.
        pick(app, popup(), "pop_listview_left", "朝阳区");
        pick(app, popup(), "pop_listview_right", "不限");
        app.settle(2000);
        assertEquals("朝阳区", ((TextView) app.find("tv_area")).getText().toString());
        assertTrue(app.texts().contains("共有2个楼盘"));
        // "更多": a feature, counted in the label
        app.click("ll_feature_button");
        pick(app, popup(), "feature_grid", "品牌开发商");
        // Feature choices apply only once ok_btn is clicked, and the label then counts them: one
        // feature gives "更多(1)".
        popup().getContentView().findViewById(id(app, "ok_btn")).performClick();
        app.settle(2000);
        assertEquals("更多(1)", ((TextView) app.find("ll_feature_button").findViewById(id(app, "tv_feature"))).getText().toString());
        assertTrue(app.texts().contains("共有1个楼盘"));

        ListView list = (ListView) app.find("mXListAndSwipeMenuListView");
        // Position getHeaderViewsCount() is the first data row, because a ListView's adapter
        // includes its header views.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The click handler sits on rl_all inside the row, not on the list item, and it passes the
        // building id in the intent.
        row.findViewById(id(app, "rl_all")).performClick();
        app.settle(1000);
        assertEquals(BuildingDetailNewActivity.class, app.current.getClass());
        assertEquals(1L, app.current.getIntent().getLongExtra("buildingId", 0));
    }

    @Test
    public void ownPriceRangeIsCheckedThenFilters() {
        AppDriver app = loggedIn();
        app.click("rb_houses").settle(2000);
        // 0 to 0 is refused before any request, and the list stays
        price(app, "0", "0");
        assertEquals("您输入的价格区间有误", AppDriver.toast());
        assertTrue(app.texts().contains("共有4个楼盘"));
        // min only: no upper bound
        price(app, "90000", "");
        // An empty max leaves the range open upwards, and the label shows only the minimum.
        assertEquals("90000", priceLabel(app));
        assertTrue(app.texts().contains("共有2个楼盘"));
        // min above max: swapped
        price(app, "130000", "100000");
        // The bounds are swapped, so 130000 to 100000 is applied and shown as 100000-130000.
        assertEquals("100000-130000", priceLabel(app));
        assertTrue(app.texts().contains("共有1个楼盘"));
        // nothing matches: the city's recommended buildings fill the "no result" list
        price(app, "500000", "");
        // no_search_result is looked up inside the list view, and the first data row below it is
        // then a recommended building.
        assertEquals(View.VISIBLE, ((View) app.find("mXListAndSwipeMenuListView").findViewById(id(app, "no_search_result"))).getVisibility());
        ListView list = (ListView) app.find("mXListAndSwipeMenuListView");
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("望京金茂府", ((TextView) row.findViewById(id(app, "tv_house_title"))).getText().toString());
    }

    @Test
    public void ownPriceRangeStaysWhenTheMoreFilterIsConfirmed() {
        AppDriver app = loggedIn();
        app.click("rb_houses").settle(2000);
        price(app, "100000", "130000");
        assertTrue(app.texts().contains("共有1个楼盘"));
        // "更多": 精装修 is also on 望京金茂府 (85000), which the typed range still keeps out
        app.click("ll_feature_button");
        pick(app, popup(), "feature_grid", "精装修");
        popup().getContentView().findViewById(id(app, "ok_btn")).performClick();
        app.settle(2000);
        // Still one building, so the feature is combined with the typed range instead of replacing
        // it.
        assertTrue(app.texts().contains("共有1个楼盘"));
        ListView list = (ListView) app.find("mXListAndSwipeMenuListView");
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("国贸观邸", ((TextView) row.findViewById(id(app, "tv_house_title"))).getText().toString());
    }

    /**
     * Sets both fields on the popup's content and confirms; an empty string leaves that bound
     * open. The 1500 ms settle lets the list reload before the count is read.
     */
    private static void price(AppDriver app, String min, String max) {
        app.click("ll_price_button");
        View content = popup().getContentView();
        ((TextView) content.findViewById(id(app, "rt_min_price"))).setText(min);
        ((TextView) content.findViewById(id(app, "rt_max_price"))).setText(max);
        content.findViewById(id(app, "btn_confirm")).performClick();
        app.settle(1500);
    }

    private static String priceLabel(AppDriver app) {
        return ((TextView) app.find("ll_price_button").findViewById(id(app, "tv_price"))).getText().toString();
    }

    private static PopupWindow popup() {
        // This is the most recent popup of the application, so it must be fetched after the click
        // that opens the wanted popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Clicks the row of the popup's list that shows the given text. */
    private static void pick(AppDriver app, PopupWindow window, String listId, String text) {
        // Each row is built fresh from the adapter and searched with findViewsWithText, which
        // matches text that contains the given text, ignoring case. The first matching row is
        // clicked with its view, position and the adapter's id. As an AdapterView, this serves the
        // feature grid as well as lists.
        AdapterView<?> list = window.getContentView().findViewById(id(app, listId));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        // Fails the test when no row shows the text.
        throw new AssertionError("no row " + text + " in " + listId);
    }
}

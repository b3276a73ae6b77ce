/*
 * Opens 望京金茂府's detail and its full house-type list, then filters the list by the 2居 tab down to
 * one row. It opens that type and checks that the pager lands on it. It then returns to the detail
 * kept in a local and opens a special-price house from the 特价房 list. The detail must be kept
 * because app.current moves on through the house-type screens.
 */
package com.alralix.hjms.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.activity.AllHouseShapeActivity;
import com.alralix.hjms.activity.CheepHouseDetailActivity;

import org.junit.Test;

/** From the building detail, all house types by bedroom count, and the special-price houses. */
public class HouseTypeTest extends MyHousesSteps {

    @Test
    public void houseTypesFilterByBedroomsAndSpecialHousesOpen() {
        AppDriver app = loggedIn();
        Activity detail = openBuilding(app, app.current, "望京金茂府");

        app.click("mian_customer_list").settle(1000);
        assertEquals(AllHouseShapeActivity.class, app.current.getClass());
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("全部户型(2)", "全部", "2居", "3居")));
        // The bedroom tab is located by its exact visible text anywhere under the screen's decor
        // view and clicked directly.
        findText(app.current.getWindow().getDecorView(), "2居").performClick();
        ListView types = (ListView) app.find("lv_maincustomer_list");
        // After the 2居 filter only one row is left, the one showing "B户型 精装" that is tapped next.
        assertEquals(1, types.getAdapter().getCount());
        tapItem(app, "lv_maincustomer_list", "B户型 精装");
        app.settle(1000);
        assertEquals(CheepHouseDetailActivity.class, app.current.getClass());
        assertEquals("望京金茂府", ((android.widget.TextView) app.find("tv_build_top_name")).getText().toString());
        // the pager opens at B户型, the second of the building's house types
        assertEquals(1, ((ViewPager) app.find("vp_cheep_house")).getCurrentItem());

        // Pointing app.current back at the detail makes the next lookup look for lv_tejiafang
        // there, not on the house-detail screen still on top.
        app.current = detail;
        tapItem(app, "lv_tejiafang", "优惠总价：980万");
        app.settle(1000);
        assertEquals(CheepHouseDetailActivity.class, app.current.getClass());
        assertTrue(app.texts().contains("特价房"));
        assertTrue(app.texts().contains("980万"));
    }
}

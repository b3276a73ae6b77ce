/*
 * Drives the logged-in app from the customer tab into one customer's detail, then into the
 * building picker, reports that customer to a building not yet reported, and checks that the
 * detail screen lists that building after coming back. The customers helper digs the visible
 * customer list out of the main activity's fragments so a row can be clicked by name. The detail
 * activity is kept in a local so the driver can be pointed back at it once the picker finishes.
 */
package com.alralix.hjms.reports;

import static com.alralix.hjms.reports.Lists.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.CustomerDetailsActivity;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.SelectBuildingActivity;
import com.alralix.hjms.fragment.CustomerFragment;

import org.junit.Test;

/** From a customer's detail, choosing more buildings and reporting the customer to them at once. */
public class ReportFromCustomerTest extends AppTest {

    @Test
    public void reportKnownCustomerToMoreBuildings() {
        AppDriver app = loggedIn();
        app.click("rb_custom").settle(2000);
        clickRow(customers(app.current), "陈静");
        app.settle(2000);
        Activity detail = app.current;
        assertEquals(CustomerDetailsActivity.class, detail.getClass());
        // The building must be missing here so that the last assertion proves the report added it.
        assertFalse(app.texts().contains("国贸观邸"));

        app.click("ll_bottom_baobei").settle(2000);
        assertEquals(SelectBuildingActivity.class, app.current.getClass());
        assertTrue(app.texts().contains("报备"));
        app.click("rb_all").settle(2000);
        ListView buildings = (ListView) app.find("xlv_building");
        assertEquals("已报备的楼盘不再列出", 0, Lists.rowWith(buildings, "望京金茂府").size());
        clickRow(buildings, "国贸观邸");
        app.click("ll_select_bt").settle(2000);
        assertEquals("报备成功", AppDriver.toast());
        assertTrue(app.current.isFinishing());

        // The picker has finished, so returning resumes the saved detail screen, which then shows
        // the new building.
        app.back(detail);
        app.settle(2000);
        assertTrue(app.texts().toString(), app.texts().contains("国贸观邸"));
    }

    private static ListView customers(Activity main) {
        // Fragment 2 is cast to the customer fragment; the page fragment at the pager's current
        // item holds the list, found by id in that page's view.
        ViewPager pager = ((CustomerFragment) ((MainActivity) main).getFragments().get(2)).getViewPager();
        return (ListView) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())
                .getView().findViewById(R.id.customer_list);
    }
}

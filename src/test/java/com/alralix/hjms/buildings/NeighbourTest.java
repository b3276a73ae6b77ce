/*
 * Opens 邻城置业 from the home menu grid. It checks that the list shows the other cities and their
 * buildings but not the agent's own city, and opens one building's detail with event id PAGE_LCZY.
 * It then returns to the kept list screen and opens 廊坊市 to see that city's single building.
 */
package com.alralix.hjms.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.AroundActivity;
import com.alralix.hjms.activity.BuildingDetailNewActivity;
import com.alralix.hjms.activity.CityHouseActivity;

import org.junit.Test;

/** 邻城置业 on the home menu: buildings outside the agent's city, and one city's buildings. */
public class NeighbourTest extends MyHousesSteps {

    @Test
    public void otherCitiesAndTheirBuildings() {
        AppDriver app = loggedIn();
        tapItem(app, "gv_index_menu", "邻城置业");
        app.settle(2000);
        assertEquals(AroundActivity.class, app.current.getClass());
        Activity around = app.current;
        // the agent's city is 北京市: the other cities and their five buildings
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("海外", "廊坊市", "上海市", "共有5个楼盘")));
        // The agent's own city is left out of the city grid, so no text on screen reads 北京市.
        assertFalse(app.texts().contains("北京市"));

        // The click goes to rl_all inside a freshly built row view, whose listener acts on that
        // row's building.
        row(app, "mXListAndSwipeMenuListView", "陆家嘴滨江苑").findViewById(R.id.rl_all).performClick();
        app.settle(1000);
        assertEquals(BuildingDetailNewActivity.class, app.current.getClass());
        assertEquals("PAGE_LCZY", app.current.getIntent().getStringExtra("eventId"));

        // The list screen is made current again so the city grid is looked up there and not on the
        // detail still on top.
        app.current = around;
        tapItem(app, "new_grid", "廊坊市");
        app.settle(2000);
        assertEquals(CityHouseActivity.class, app.current.getClass());
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("廊坊市", "共有1个楼盘", "廊坊孔雀城")));
    }
}

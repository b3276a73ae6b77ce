package com.alralix.hjms.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.activity.BuildingDetailNewActivity;
import com.alralix.hjms.activity.MyHouseActivity;

import org.junit.Test;

/** The Me tab's 下载 entry: my downloads (none saved yet) and my favourites, which open their detail. */
public class MyHousesTabsTest extends MyHousesSteps {

    @Test
    public void downloadsEmptyFavouritesListed() {
        AppDriver app = loggedIn();
        app.click("rb_meself").settle(500);
        app.click("tv_meself_download").settle(1500);
        assertEquals(MyHouseActivity.class, app.current.getClass());
        assertEquals(View.VISIBLE, app.find("no_message_view_layout_favorite").getVisibility());

        app.click("my_favorite").settle(500);
        AdapterView<?> favourites = (AdapterView<?>) app.find("favorite_XList");
        assertTrue(find(favourites, "望京金茂府") > 0);
        assertTrue(find(favourites, "廊坊孔雀城") > 0);
        tapItem(app, "favorite_XList", "望京金茂府");
        app.settle(1000);
        assertEquals(BuildingDetailNewActivity.class, app.current.getClass());
        assertEquals(1L, app.current.getIntent().getLongExtra("buildingId", 0));

        // back on downloads the saved list is read again, still empty
        app.current = ((android.app.Activity) favourites.getContext());
        app.click("my_download").settle(500);
        assertEquals(View.VISIBLE, app.find("no_message_view_layout_favorite").getVisibility());
    }
}

/*
 * Exercises the 下载 screen on the Me tab, which has a downloads tab and a favourites tab. The first
 * test expects the empty-downloads view, finds favourites in the list and opens one, then switches
 * back to the still-empty downloads. The second test writes two buildings into the per-user
 * building.txt through BuildingFileUtil before opening the screen. It then checks their order and
 * deletes one through a row's swipe menu. The file path is built from the app's cache directory
 * and the logged-in user's id, so it depends on the login done first.
 */
package com.alralix.hjms.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.activity.BuildingDetailNewActivity;
import com.alralix.hjms.activity.MyHouseActivity;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.util.BuildingFileUtil;

import org.junit.Test;

/** The Me tab's 下载 entry: my downloads, which can be deleted, and my favourites, which open their detail. */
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
        // find gives -1 when no row matches, so "> 0" rules that out, and it also does not accept
        // position 0.
        assertTrue(find(favourites, "望京金茂府") > 0);
        assertTrue(find(favourites, "廊坊孔雀城") > 0);
        tapItem(app, "favorite_XList", "望京金茂府");
        app.settle(1000);
        assertEquals(BuildingDetailNewActivity.class, app.current.getClass());
        // Id 1 belongs to 望京金茂府, the building tapped.
        assertEquals(1L, app.current.getIntent().getLongExtra("buildingId", 0));

        // back on downloads the saved list is read again, still empty
        app.current = ((android.app.Activity) favourites.getContext());
        // The favourites list's context is the 下载 activity; it is made current again before
        // switching back to the downloads tab.
        app.click("my_download").settle(500);
        assertEquals(View.VISIBLE, app.find("no_message_view_layout_favorite").getVisibility());
    }

    @Test
    public void downloadedBuildingsAreListedAndOneIsDeleted() {
        AppDriver app = loggedIn();
        String[] names = {"望京金茂府", "国贸观邸"};
        for (int i = 0; i < names.length; i++) {
            Building building = new Building();
            // Ids 1 and 2 follow the order the buildings are added in.
            building.id = i + 1;
            building.name = names[i];
            // where a finished download is added
            BuildingFileUtil.addBuilding(app.current, building, HjmsApp.getInstance().getCacheDirectory() + "/HuiJin2/"
                    + HjmsApp.getInstance().getUserData().getUser().getId() + "/building/building.txt");
        }
        app.click("rb_meself").settle(500);
        app.click("tv_meself_download").settle(1500);
        AdapterView<?> downloads = (AdapterView<?>) app.find("mSwipeMenuListView");
        assertEquals(View.VISIBLE, downloads.getVisibility());
        // The building added last sits at position 0, so the list shows the newest download first,
        // with no header in front.
        assertEquals(0, find(downloads, "国贸观邸"));
        assertEquals(1, find(downloads, "望京金茂府"));

        // the newest row's swipe menu: 删除
        ViewGroup row = (ViewGroup) downloads.getAdapter().getView(0, null, downloads);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        // The click above hits the first item of the row's second child, its swipe menu, which is
        // 删除 on row 0.
        app.settle(500);
        assertEquals(1, downloads.getCount());
        // With one row gone, 望京金茂府 moves up to position 0.
        assertEquals(0, find(downloads, "望京金茂府"));
    }
}

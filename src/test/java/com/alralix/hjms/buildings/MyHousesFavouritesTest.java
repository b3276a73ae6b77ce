/*
 * Opens 我的楼盘 from the Me tab and works through its favourites list. A favourited finished building
 * refuses to open and shows a toast, while an active one opens its detail with event id PAGE_SCLP.
 * After a scroll down and back, a row's report button opens the form with that row's own name and
 * commission. A confirmed long-press then removes a favourite, both from the shown list and from a
 * freshly opened one.
 */
package com.alralix.hjms.buildings;

import static com.alralix.hjms.reports.Lists.shownRow;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.AddFillingCustomerActivity;
import com.alralix.hjms.activity.BuildingDetailNewActivity;
import com.alralix.hjms.activity.MyBuildingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 我的楼盘 on the Me tab: favourites open, report from the row, long-press unfavourites; offline ones refuse. */
public class MyHousesFavouritesTest extends MyHousesSteps {

    /**
     * Always starts from the main screen, so it can be called again after other screens have
     * opened. It returns the favourites activity so later steps can make it current again.
     */
    private static Activity openFavourites(AppDriver app, Activity main) {
        app.current = main;
        app.click("rb_meself").settle(500);
        tapItem(app, "gv_meself_items", "我的楼盘");
        app.settle(1500);
        assertEquals(MyBuildingActivity.class, app.current.getClass());
        return app.current;
    }

    private static int rows(AppDriver app) {
        // The count is the adapter's, header views included, so it is only compared with another
        // count from the same list.
        return ((AdapterView<?>) app.find("favorite_XList")).getAdapter().getCount();
    }

    @Test
    public void favouritesOpenReportAndUnfavourite() {
        AppDriver app = loggedIn();
        Activity main = app.current;
        // a finished building saved from its detail
        openBuilding(app, main, "海淀学府壹号");
        // Favouriting this finished building from its detail is what puts it in the list for the
        // refusal toast below.
        app.click("iv_collected_button").settle(1000);

        Activity favourites = openFavourites(app, main);
        // The row count right after loading is the baseline for the removal check at the end.
        int seeded = rows(app);
        tapItem(app, "favorite_XList", "海淀学府壹号");
        assertEquals("该楼盘合作已到期，无法查看楼盘详情。你可通过长按楼盘列表取消收藏。", AppDriver.toast());
        tapItem(app, "favorite_XList", "望京金茂府");
        app.settle(1000);
        assertEquals(BuildingDetailNewActivity.class, app.current.getClass());
        assertEquals("PAGE_SCLP", app.current.getIntent().getStringExtra("eventId"));

        app.current = favourites;
        // a screen down and back up: the finished 海淀学府壹号 (佣金 1-1%) is bound again, last
        ListView shown = (ListView) app.find("favorite_XList");
        // Scrolling a full height down and back makes the list rebind its rows, so 海淀学府壹号 is the
        // last row bound before the report button is pressed.
        shown.scrollListBy(shown.getHeight());
        shown.scrollListBy(-shown.getHeight());
        // shownRow takes the on-screen child rather than a freshly built adapter view, so the
        // button click goes through the row the list actually bound.
        shownRow(shown, "廊坊孔雀城").findViewById(R.id.tv_report).performClick();
        app.settle(1000);
        assertEquals(AddFillingCustomerActivity.class, app.current.getClass());
        assertEquals("廊坊孔雀城", app.current.getIntent().getStringExtra("buildingName"));
        // The extras must carry 廊坊孔雀城's own values, not those of the last row bound.
        assertEquals("its own commission, hidden in its row", "", app.current.getIntent().getStringExtra("commission"));

        app.current = favourites;
        longPressItem(app, "favorite_XList", "廊坊孔雀城");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否取消此楼盘收藏", ((TextView) confirm.findViewById(R.id.tv_dialog_content)).getText().toString());
        // The left button is the confirm action here; the 已取消收藏 toast follows it.
        confirm.findViewById(R.id.btn_dialog_left).performClick();
        app.settle(1000);
        assertEquals("已取消收藏", AppDriver.toast());
        assertEquals(seeded - 1, rows(app));
        // the server forgot it too
        openFavourites(app, main);
        assertEquals(seeded - 1, rows(app));
        assertEquals(-1, find((AdapterView<?>) app.find("favorite_XList"), "廊坊孔雀城"));
    }
}

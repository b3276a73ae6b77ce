/*
 * Logs in, opens the first building row on the 楼盘 tab and checks the detail screen in three steps.
 * First the guide overlay is showing and the price text is not yet there. Tapping the guide hides
 * it and brings in the building's texts. Finally the commission-rules entry opens a dialog with
 * the rate. Each assertion reads the screen the previous click left current, so the steps must run
 * in this order.
 */
package com.alralix.hjms.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.BuildingDetailNewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** A building row opens its detail; the first visit shows a guide that loads it; the commission rules. */
public class DetailTest extends AppTest {

    @Test
    public void firstVisitGuideThenTheBuildingsDetail() {
        AppDriver app = loggedIn();
        app.click("rb_houses").settle(2000);
        ListView list = (ListView) app.find("mXListAndSwipeMenuListView");
        // ListView adapters count header views first, so the header count is the adapter position
        // of the first building row; position 0 would be a header.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(id(app, "rl_all")).performClick();
        app.settle(1500);
        assertEquals(BuildingDetailNewActivity.class, app.current.getClass());
        assertEquals(View.VISIBLE, app.find("iv_guide1").getVisibility());
        // While the guide is up, none of the detail's data, such as the average price, is on
        // screen yet.
        assertFalse(app.texts().contains("均价85000"));

        app.click("tv_guide1").settle(2000);
        assertEquals(View.GONE, app.find("iv_guide1").getVisibility());
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("望京金茂府", "均价85000", "总价760-1530万", "别名：金茂府",
                "全部户型(2)", "(共1条)", "1条未读", "认筹优惠", "北京金茂置业")));

        // commission rules: the agent is bound to a store
        app.click("ll_commission_rules").settle(500);
        // The dialog is Robolectric's most recent one, so nothing else may open a dialog between
        // the click and this line.
        Dialog rules = ShadowDialog.getLatestDialog();
        assertEquals("成交价1.5%-2%", ((TextView) rules.findViewById(id(app, "tv_commission_rules"))).getText().toString());
    }
}

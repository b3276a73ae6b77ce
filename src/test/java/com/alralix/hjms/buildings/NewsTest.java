/*
 * Opens 望京金茂府's detail, where the news unread badge is visible, and then its news list. Opening
 * the list must already have hidden the badge on the detail underneath. The first news item's
 * consultant entry opens a chat whose intent carries the consultant's user name and the building
 * name.
 */
package com.alralix.hjms.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.BuildingDynamicListActivity;
import com.alralix.hjms.activity.message.MessageDetailActivity;

import org.junit.Test;

/** A building's news from its detail; opening it clears the unread count, a consultant's item opens the chat. */
public class NewsTest extends MyHousesSteps {

    @Test
    public void newsListClearsUnreadAndOpensConsultantChat() {
        AppDriver app = loggedIn();
        Activity detail = openBuilding(app, app.current, "望京金茂府");
        assertEquals(View.VISIBLE, app.find("zxdt_unread_num").getVisibility());

        app.click("ll_zxdt_rules").settle(1000);
        assertEquals(BuildingDynamicListActivity.class, app.current.getClass());
        assertTrue(app.texts().contains("3号楼加推50套"));
        assertTrue(app.texts().contains("王顾问"));
        // The badge is read from the kept detail activity itself, which stays alive under the news
        // list.
        assertEquals(View.GONE, detail.findViewById(R.id.zxdt_unread_num).getVisibility());

        ListView news = (ListView) app.find("lv_zxdt_list");
        // getChildAt(0) is the first laid-out child, so this needs the list laid out, with the
        // consultant's item as its top child.
        news.getChildAt(0).findViewById(R.id.rl_into).performClick();
        app.settle(1500);
        assertEquals(MessageDetailActivity.class, app.current.getClass());
        assertEquals("confirm11", app.current.getIntent().getStringExtra("username"));
        assertEquals("望京金茂府", app.current.getIntent().getStringExtra("buildingName"));
    }
}

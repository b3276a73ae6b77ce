/*
 * Drives the building search from the houses tab through the app driver: the search screen's
 * suggestion list, the result screen's count line and rows, and the detail screen a row opens.
 * Both tests log in fresh, reach the search screen by the same two clicks, then assert on the
 * current activity's class and its texts.
 */
package com.alralix.hjms.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.BuildingDetailNewActivity;
import com.alralix.hjms.activity.SearchBuildingActivity;
import com.alralix.hjms.activity.SearchBuildingResultActivity;

import org.junit.Test;

/** The search box on tab 1; typed names suggest buildings, a suggestion or a hot tag lists the matches. */
public class SearchBuildingsTest extends AppTest {

    @Test
    public void suggestionListsTheMatchingBuildingAndOpensIt() {
        AppDriver app = loggedIn();
        app.click("rb_houses").settle(2000).click("et_search").settle(1500);
        assertEquals(SearchBuildingActivity.class, app.current.getClass());
        // hot tags: the city's banner buildings
        assertTrue(app.texts().contains("顺义中央公园"));

        ListView suggestions = (ListView) app.find("auto_listview");
        app.type("build_et_search", "金茂").answered(() -> suggestions);
        // "金茂" must leave exactly one suggestion, so the item click at position 0 below is that
        // building.
        assertEquals(1, suggestions.getAdapter().getCount());
        suggestions.performItemClick(null, 0, 0);
        app.settle(2000);
        assertEquals(SearchBuildingResultActivity.class, app.current.getClass());
        assertTrue(app.texts().contains("共有1个楼盘"));

        ListView list = (ListView) app.find("xlistview_house_list");
        // With header views the ListView's adapter counts the headers first, so the first building
        // row sits at position getHeaderViewsCount(); getView with a null convertView builds a
        // fresh row whose listeners can be fired directly.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("望京金茂府", ((TextView) row.findViewById(id(app, "tv_house_title"))).getText().toString());
        // rl_all is the row's clickable container, and clicking it must lead to the detail screen.
        row.findViewById(id(app, "rl_all")).performClick();
        app.settle(1000);
        assertEquals(BuildingDetailNewActivity.class, app.current.getClass());
    }

    @Test
    public void unknownNameSuggestsNothingAndListsNothing() {
        AppDriver app = loggedIn();
        app.click("rb_houses").settle(2000).click("et_search").settle(1500);
        // The wait is on the empty-result layout rather than on the suggestion list, since no
        // suggestion row appears for this name.
        app.type("build_et_search", "不存在").waitFor(() -> app.find("no_search_result_layout").getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, app.find("no_search_result_layout").getVisibility());
        ((TextView) app.find("build_et_search")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle(2000);
        assertEquals(SearchBuildingResultActivity.class, app.current.getClass());
        assertTrue(app.texts().contains("共有0个楼盘"));
    }
}

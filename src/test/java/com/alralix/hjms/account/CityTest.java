/*
 * Drives the app to check how the working city is chosen. In the first test, a newly registered
 * agent located in a city that is not open lands on the city picker behind a notice dialog. In the
 * second, a logged-in agent changes city from the houses tab header. Both paths end in the shared
 * pick helper, which finds a city by name among SortedCity rows and clicks it. Results are read
 * back from the HjmsApp singleton and from the main screen's header and texts.
 */
package com.alralix.hjms.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.MainSplashActivity;
import com.alralix.hjms.activity.SelectCityActivity;
import com.alralix.hjms.model.SortedCity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.HjmsServer;

/** Choosing the working city – a new agent located in a city not yet opened, and the house tab's city switch. */
public class CityTest extends AppTest {

    @Test
    public void agentLocatedInACityNotYetOpenedPicksOneFromTheList() {
        // The location is set before launching, so the registration that follows runs with
        // Hangzhou's coordinates.
        locatedAt("30.27", "120.15", "杭州");
        AppDriver app = new AppDriver().launch(MainSplashActivity.class).settle(3000);
        app.click("btn_next").settle(1000);
        app.click("tv_nowregister").settle(500);
        app.type("et_register_tele", "13900000009").click("btn_register_code").settle(1500);
        // The code is read back from the in-process server, so the code request on the line above
        // must come first.
        app.type("et_register_code", HjmsServer.lastSmsCode("13900000009")).type("et_register_setpwd", "abc12345");
        app.click("btn_register").settle(4000);

        assertEquals(SelectCityActivity.class, app.current.getClass());
        Dialog notOpen = ShadowDialog.getLatestDialog();
        assertEquals("您当前定位的城市暂未开通魔售，请选择已开通功能城市", ((TextView) notOpen.findViewById(R.id.tv_dialog_content)).getText().toString());
        // The search field is used only after the dialog's left button has dismissed the notice.
        notOpen.findViewById(R.id.btn_dialog_left).performClick();
        assertFalse(notOpen.isShowing());
        app.click("et_search_city").type("et_search_city", "shang");
        // Typing the pinyin "shang" must bring 上海市 into city_search_list, or pick fails.
        pick(app, "city_search_list", "上海市");
        app.settle(1500);
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals("上海市", HjmsApp.getInstance().getCityName());
        assertEquals(2, HjmsApp.getInstance().getCityId());
        // A tolerance of 1e-9 compares the stored coordinate strings as numbers, so "31.230" would
        // still match 31.23.
        assertEquals(31.23, Double.parseDouble(HjmsApp.getInstance().getCityLatitude()), 1e-9);
        assertEquals(121.473, Double.parseDouble(HjmsApp.getInstance().getCityLongitude()), 1e-9);
    }

    @Test
    public void houseTabSwitchesToAnotherCity() {
        AppDriver app = loggedIn();
        // Kept because the picker finishes itself instead of starting a screen, and the driver has
        // to be pointed back at this activity afterwards.
        Activity main = app.current;
        app.click("rb_houses").settle(1000);
        app.click("tv_header_middle").settle(1000);
        assertEquals(SelectCityActivity.class, app.current.getClass());
        pick(app, "city_list", "上海市");
        assertTrue(app.current.isFinishing());
        app.current = main;
        app.settle(2000);
        assertEquals("上海市", ((TextView) app.find("tv_header_middle")).getText().toString());
        assertTrue(app.texts().contains("陆家嘴滨江苑"));
    }

    /**
     * Walks the adapter by position, casting each item to SortedCity, and clicks the first whose
     * name equals the city. It passes a null view and the position as the id, so the click
     * listener is given no row view. If nothing matches, the test fails with the city's name.
     */
    private static void pick(AppDriver app, String listId, String city) {
        ListView list = (ListView) app.find(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (city.equals(((SortedCity) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no " + city + " in the list");
    }
}

/*
 * Tests actions on the me tab for a logged-in agent: daily sign-in, the customer service call,
 * sharing by SMS, and keeping the badge and profile fresh. A storeless agent is also blocked from
 * store functions. Server state is often changed directly through server(...), so the app's later
 * reaction can be checked, as with a sign-in made elsewhere or a message marked read. meTab logs
 * in and switches to the me tab. text reads a TextView's string by view id.
 */
package com.alralix.hjms.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.MainSplashActivity;
import com.alralix.hjms.activity.PersonalInfoStoreActivity;
import com.alralix.hjms.model.SortedCity;
import com.alralix.hjms.share.ShareInfoDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** The "me" tab's own actions. */
public class MeTabTest extends AppTest {

    /** Signing in swaps the button and earns points on the server. */
    @Test
    public void dailySignIn() throws IOException {
        AppDriver app = meTab();
        // This agent starts with 120 points.
        assertEquals("积分：120", text(app, "tv_meself_points"));
        app.click("tv_meself_sign").settle(1500);
        assertEquals("签到成功", AppDriver.toast());
        assertEquals(View.VISIBLE, app.find("tv_meself_signed").getVisibility());
        assertEquals(View.GONE, app.find("tv_meself_sign").getVisibility());
        // One sign-in adds 3 points on the server, from 120 to 123.
        assertEquals(123, server("userinfo").getJSONObject("data").getJSONObject("user").getJSONObject("additional").getIntValue("points"));
    }

    /** Rule: already signed today (elsewhere): the server refuses and the button stays. */
    @Test
    public void secondSignInFails() throws IOException {
        AppDriver app = meTab();
        // Signs in through the server first, so the app's tap is the second sign-in today and is
        // refused.
        server("api/agency/agencySign");
        app.click("tv_meself_sign").settle(1500);
        assertEquals("签到失败", AppDriver.toast());
        assertEquals(View.VISIBLE, app.find("tv_meself_sign").getVisibility());
    }

    /** Customer service of the agent's city, called after confirming. */
    @Test
    public void callCustomerService() {
        AppDriver app = meTab();
        app.click("tv_meself_service");
        Dialog dialog = prompt();
        assertEquals("确定呼叫400-000-0001？", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        // The left button confirms. The started Intent must be ACTION_CALL to the number shown in
        // the prompt.
        dialog.findViewById(R.id.btn_dialog_left).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0001", call.getDataString());
    }

    /** The share dialog offers every channel; by short message the server's share text and link go to the SMS app. */
    @Test
    public void shareTheApp() {
        AppDriver app = meTab();
        app.click("tv_meself_share");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareInfoDialog && dialog.isShowing());
        // The SMS option is visible in the share dialog.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.sms_layout).getVisibility());
        dialog.findViewById(R.id.action_share_sms).performClick();
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS body is the server's share text followed by the hjms.server property and
        // /h5/app.
        assertEquals("经纪人找房报备，就用这个应用" + System.getProperty("hjms.server") + "/h5/app", sms.getStringExtra("sms_body"));
    }

    /** A notification the push SDK receives reloads the badge; tapping the tab again reloads the profile. */
    @Test
    public void badgeAndProfileStayFresh() throws IOException {
        AppDriver app = meTab();
        assertEquals("3", text(app, "tv_meself_badge"));
        server("api/sysmsg/read", "msgId", "2");
        // The notification-received broadcast, not only the custom message one, also reloads the
        // badge from 3 to 2.
        app.current.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory(app.current.getPackageName()));
        app.settle(1000);
        assertEquals("2", text(app, "tv_meself_badge"));

        // The nickname and read state change only on the server. Tapping the me tab again must
        // reload both.
        server("api/user/updateNickname", "nickname", "张大伟");
        server("api/sysmsg/readall");
        app.click("rb_meself").settle(1500);
        assertEquals("张大伟", text(app, "tv_meself_name"));
        assertEquals(View.GONE, app.find("tv_meself_badge").getVisibility());
    }

    /** An agent without a store is sent to bind one. */
    @Test
    public void agentWithoutStore() throws IOException {
        String phone = "13900000008";
        server("sendCode", "mobile", phone);
        server("regist", "principal", phone, "password", PASSWORD, "code", server.HjmsServer.lastSmsCode(phone));
        AppDriver app = new AppDriver().launch(MainSplashActivity.class).settle(3000);
        app.click("btn_next").settle(1000);
        app.type("et_telephone", phone).type("et_password", PASSWORD).click("btn_login").settle(3000);
        // Right after this storeless agent logs in, a city list appears, and Beijing is chosen by
        // name.
        AdapterView<?> cities = (AdapterView<?>) app.find("city_list");
        for (int i = 0; i < cities.getCount(); i++) {
            if ("北京市".equals(((SortedCity) cities.getItemAtPosition(i)).getName())) {
                cities.performItemClick(null, i, i);
            }
        }
        app.settle(3000);
        // Dismisses the bind-store prompt shown on the main screen before switching tabs.
        prompt().dismiss();
        app.click("rb_meself").settle(1500);
        assertEquals("未绑定门店", text(app, "tv_meself_store"));

        ((AdapterView<?>) app.find("gv_meself_items")).performItemClick(null, 5, 5);
        Dialog bind = prompt();
        assertEquals("对不起，您还没有绑定门店，请先到[个人信息]绑定门店。", ((TextView) bind.findViewById(R.id.tv_dialog_content)).getText().toString());
        bind.findViewById(R.id.btn_dialog_left).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalInfoStoreActivity.class.getName(), next.getComponent().getClassName());

        ((AdapterView<?>) app.find("gv_meself_items")).performItemClick(null, 4, 4);
        app.settle(2500).click("ll_shangcheng_sign");
        assertTrue(prompt().isShowing());
        prompt().dismiss();
        ListView goods = (ListView) app.find("lv_shangchen_listview");
        // getHeaderViewsCount skips the list header, so this is the first goods row. Buying is
        // refused with a toast.
        goods.getAdapter().getView(goods.getHeaderViewsCount(), null, goods).findViewById(R.id.bt_shangcheng_buy).performClick();
        assertEquals("请先绑定门店才能使用功能哦~", AppDriver.toast());
    }

    private AppDriver meTab() {
        // click returns the driver, so the login and tab switch chain into one expression.
        return loggedIn().click("rb_meself").settle(1500);
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}

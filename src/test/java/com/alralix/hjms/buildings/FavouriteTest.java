package com.alralix.hjms.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;

import org.junit.Test;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** C7: the star on the detail removes the building from the favourites and adds it back. */
public class FavouriteTest extends AppTest {

    @Test
    public void starTogglesTheFavourite() throws IOException {
        AppDriver app = openFavouredBuilding();
        assertEquals(R.mipmap.collect_button, star(app));

        app.click("iv_collected_button").settle(1500);
        assertEquals("已取消收藏", AppDriver.toast());
        assertEquals(R.mipmap.uncollect_button, star(app));
        assertFalse(post("api/agency/estate/findMyFavoriteEstateList").contains("望京金茂府"));

        app.click("iv_collected_button").settle(1500);
        assertEquals("收藏成功", AppDriver.toast());
        assertEquals(R.mipmap.collect_button, star(app));
        assertTrue(post("api/agency/estate/findMyFavoriteEstateList").contains("望京金茂府"));
    }

    @Test
    public void refusalIsShownAndTheStarStays() throws IOException {
        AppDriver app = openFavouredBuilding();
        // removed elsewhere (the favourites list) while this detail is open
        post("api/agency/estate/cancelFavorite", "estateId", "1");
        app.click("iv_collected_button").settle(1500);
        assertEquals("该楼盘未收藏", AppDriver.toast());
        assertEquals(R.mipmap.collect_button, star(app));
    }

    private AppDriver openFavouredBuilding() {
        AppDriver app = loggedIn();
        app.click("rb_houses").settle(2000);
        ListView list = (ListView) app.find("mXListAndSwipeMenuListView");
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(
                app.current.getResources().getIdentifier("rl_all", "id", app.current.getPackageName())).performClick();
        return app.settle(1500).click("tv_guide1").settle(2000);
    }

    private static int star(AppDriver app) {
        return shadowOf(((ImageView) app.find("iv_collected_button")).getDrawable()).getCreatedFromResId();
    }

    /** Asks the server directly, with the app's session. */
    private static String post(String name, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(System.getProperty("hjms.server") + "/" + name)
                .header("token", HjmsApp.getInstance().getToken()).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}

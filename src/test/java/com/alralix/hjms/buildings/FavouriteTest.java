/*
 * Opens the first building's detail, where the star starts as collect_button because the building
 * is a favourite. Each tap flips the favourite, and the test checks the toast, the resource the
 * star was drawn from and the server's favourites list. The second test cancels the favourite on
 * the server first. The detail's tap is then refused, and the star keeps its image.
 */
package com.alralix.hjms.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.R;

import org.junit.Test;

import java.io.IOException;

/** The star on the detail removes the building from the favourites and adds it back. */
public class FavouriteTest extends AppTest {

    @Test
    public void starTogglesTheFavourite() throws IOException {
        AppDriver app = openBuildingDetail(0);
        assertEquals(R.mipmap.collect_button, star(app));

        app.click("iv_collected_button").settle(1500);
        assertEquals("已取消收藏", AppDriver.toast());
        assertEquals(R.mipmap.uncollect_button, star(app));
        // The server helper's reply for the favourites list is searched as plain text for the
        // building name.
        assertFalse(server("api/agency/estate/findMyFavoriteEstateList").toString().contains("望京金茂府"));

        app.click("iv_collected_button").settle(1500);
        assertEquals("收藏成功", AppDriver.toast());
        assertEquals(R.mipmap.collect_button, star(app));
        assertTrue(server("api/agency/estate/findMyFavoriteEstateList").toString().contains("望京金茂府"));
    }

    @Test
    public void refusalIsShownAndTheStarStays() throws IOException {
        AppDriver app = openBuildingDetail(0);
        // removed elsewhere (the favourites list) while this detail is open
        server("api/agency/estate/cancelFavorite", "estateId", "1");
        app.click("iv_collected_button").settle(1500);
        assertEquals("该楼盘未收藏", AppDriver.toast());
        assertEquals(R.mipmap.collect_button, star(app));
    }

    /**
     * Robolectric's drawable shadow gives the resource id the star's current drawable came from,
     * so it can be compared with R.mipmap ids.
     */
    private static int star(AppDriver app) {
        return shadowOf(((ImageView) app.find("iv_collected_button")).getDrawable()).getCreatedFromResId();
    }

}

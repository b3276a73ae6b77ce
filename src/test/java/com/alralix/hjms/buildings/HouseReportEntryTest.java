package com.alralix.hjms.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.activity.AddFillingCustomerActivity;
import com.alralix.hjms.activity.BuildingDetailNewActivity;

import org.junit.Test;

/** The building detail's "报备" button opens the report form; stopped and finished buildings refuse. */
public class HouseReportEntryTest extends MyHousesSteps {

    @Test
    public void reportButtonOpensTheFormForThisBuilding() {
        AppDriver app = loggedIn();
        Activity main = app.current;

        openBuilding(app, main, "顺义中央公园");
        assertTrue(app.find("btn_baobei").isEnabled());
        app.click("btn_baobei").settle(1500);
        assertEquals(AddFillingCustomerActivity.class, app.current.getClass());
        assertTrue(app.texts().contains("顺义中央公园"));

        // agencyReportType 1: reports stopped, the button is greyed out
        openBuilding(app, main, "望京金茂府");
        assertFalse(app.find("btn_baobei").isEnabled());

        // a finished building is offline
        openBuilding(app, main, "海淀学府壹号");
        app.click("btn_baobei").settle(500);
        assertEquals(BuildingDetailNewActivity.class, app.current.getClass());
        assertEquals("该楼盘已下线!", AppDriver.toast());
    }
}

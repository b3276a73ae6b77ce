package com.alralix.hjms.schedule;

import android.app.Activity;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;

/** Helpers of the schedule job tests: the schedule screen, and going back a screen. */
abstract class ScheduleAppTest extends AppTest {

    /** Logs in and opens the schedule from the customer tab, past its first-time intro pictures. */
    protected AppDriver schedule() {
        AppDriver app = loggedIn();
        app.click("rb_custom").settle(1500);
        app.click("iv_my_schedule").settle(2000);
        return app.click("iv_schedule_one").click("iv_schedule_two").settle(300);
    }

    /** Back to the screen below, as when the current one has finished: its result, then it resumes. */
    protected static AppDriver backTo(AppDriver app, Activity below) {
        return app.back(below);
    }
}

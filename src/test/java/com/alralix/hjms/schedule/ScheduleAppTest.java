package com.alralix.hjms.schedule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;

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
        Activity top = app.current;
        Instrumentation in = new Instrumentation();
        in.callActivityOnPause(below);
        if (shadowOf(top).getResultIntent() != null) {
            shadowOf(below).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
        }
        in.callActivityOnResume(below);
        app.current = below;
        return app.settle(1500);
    }
}

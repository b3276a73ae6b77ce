package com.alralix.hjms;

import com.alralix.hjms.activity.MainSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): boots the app from its launcher against the replacement server,
 * applies the steps given in -Dsteps ("type:id=text" and "click:id", joined by ';'), and prints
 * each screen it reaches with its texts, writing a PNG of the last one to target/screen.png.
 * -Dlog=true also prints the app's log. Runs only when asked for with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @org.junit.BeforeClass
    public static void startServer() throws Exception {
        AppDriver.startServer();
    }

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        AppDriver app = new AppDriver().launch(MainSplashActivity.class).settle(8000);
        show(app);
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                app.type(kv[0], kv[1]);
            } else if (step.startsWith("click:")) {
                app.click(step.substring(6));
                app.settle(4000);
                show(app);
            }
        }
        app.png(new File("target/screen.png"));
        System.out.println("screen written to target/screen.png");
    }

    private static void show(AppDriver app) {
        System.out.println("== " + app.current.getClass().getName()
                + (AppDriver.toast() == null ? "" : "   (toast: " + AppDriver.toast() + ")"));
        for (String text : app.texts()) {
            System.out.println("   " + text);
        }
    }
}

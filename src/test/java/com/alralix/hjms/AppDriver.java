package com.alralix.hjms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app as its host does: the replacement server on loopback, the launcher activity, the
 * main looper and clock, and each activity the app starts in turn.
 */
public class AppDriver {

    /**
     * Starts the replacement server and points the app at it; call before the app is created
     * (@BeforeClass). The app keeps the address it read first, so later test classes get the same
     * server back with its seed data reloaded.
     */
    public static void startServer() throws java.io.IOException {
        if (server.HjmsServer.port() == -1) {
            System.setProperty("hjms.server", "http://127.0.0.1:" + server.HjmsServer.start(0));
        } else {
            server.HjmsServer.reset();
        }
    }

    public Activity current;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    public AppDriver launch(Class<? extends Activity> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public AppDriver launch(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        current = controller.get();
        return this;
    }

    /** Runs the main looper and the clock for the given time, letting replies from the server in. */
    public AppDriver settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(15);
            follow();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    /** Settles until the given screen is on top (a busy machine answers later), at most maxMillis. */
    public AppDriver settleUntil(Class<? extends Activity> screen, long maxMillis) {
        for (long t = 0; t < maxMillis && current.getClass() != screen; t += 500) {
            settle(500);
        }
        return this;
    }

    /** Runs the app until the condition holds (replies and downloads take real time), at most 10 s. */
    public AppDriver waitFor(java.util.function.BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); settle(200)) {
            org.junit.Assert.assertTrue("timed out", System.currentTimeMillis() < end);
        }
        return this;
    }

    /**
     * Runs the app until the list shows the server's answer to the search just sent (a keyword, or
     * a page switch that searches again): each answer lists new row objects. A list that stays
     * empty is not seen.
     */
    public AppDriver answered(java.util.function.Supplier<? extends android.widget.AdapterView<?>> list) {
        Object shown = firstRow(list.get());
        return waitFor(() -> firstRow(list.get()) != shown);
    }

    private static Object firstRow(android.widget.AdapterView<?> list) {
        int first = list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0;
        return list.getAdapter() != null && list.getAdapter().getCount() > first ? list.getAdapter().getItem(first) : null;
    }

    /** Starts the activity that the current one asked for, if any; true when one was started. */
    public boolean follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return false;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            launch(cls, next);
            return true;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The current screen closes (if it has not) and the one below comes back: its result, then it resumes. */
    public AppDriver back(Activity below) {
        Activity top = current;
        if (!top.isFinishing()) {
            top.finish();
        }
        android.app.Instrumentation in = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation();
        in.callActivityOnPause(below);
        if (shadowOf(top).getResultIntent() != null || shadowOf(top).getResultCode() != 0) {
            shadowOf(below).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
        }
        in.callActivityOnResume(below);
        current = below;
        return settle(1500);
    }

    public View find(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        View view = id == 0 ? null : current.getWindow().getDecorView().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + current.getClass().getSimpleName());
        }
        return view;
    }

    public AppDriver type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
        return this;
    }

    public AppDriver click(String idName) {
        find(idName).performClick();
        return this;
    }

    /** The texts a person sees on the current screen, top to bottom. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The text of the last toast the app showed (its own toasts carry a custom view), or null. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            List<String> out = new ArrayList<>();
            collect(toast.getView(), out);
            return String.join(" ", out);
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Draws the current screen into a PNG. */
    public void png(File file) throws IOException {
        View root = current.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

/*
 * Tests SpenNotePad on a 480 by 800 mdpi screen, where one dp is one pixel, so the assertions'
 * numbers are screen pixels. The listener records pan and close callbacks and keeps the last
 * window rectangle and stroke. It also feeds each reported pan back through setPanAndZoom, so the
 * pad's state follows its own scroll. The abstract Listener at the end fills in the PadListener
 * callbacks the test ignores.
 */
package com.samsung.android.sdk.pen.engine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The magnified writing pad. The move-right button at the screen edge scrolls the page
 * through onPanChanged, a pen stroke written in the pad comes back in page coordinates under the
 * window, and the close button ends the pad with onClose.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SpenNotePadTest {

    @Test
    public void padScrollsPageTakesStrokeAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        SpenNotePad pad = new SpenNotePad(activity);
        List<String> told = new ArrayList<>();
        List<RectF> shown = new ArrayList<>();
        SpenObjectStroke[] written = new SpenObjectStroke[1];
        pad.setListener(new Listener() {
            // Keeps the pad's pan in step with what it reported, with the same other arguments as
            // the first setup call.
            @Override public void onPanChanged(float x, float y) { told.add("pan " + x); pad.setPanAndZoom(x, y, 480, 0, 1); }
            @Override public void onPadUpdated(Bitmap b, RectF r, float sx, float sy) { shown.add(r); }
            @Override public void onStrokeFinished(SpenObjectBase o) { written[0] = (SpenObjectStroke) o; }
            @Override public void onClose() { told.add("close"); }
        });
        // a page twice the screen's width, the window near the right edge of the screen
        pad.setScreenSize(480, 800);
        // The order is screen size, then pan and zoom, then start with a 960 by 800 page, then the
        // window position.
        pad.setPanAndZoom(0, 0, 480, 0, 1);
        pad.start(root, 960, 800);
        pad.setPanPosition(370, 100);

        List<View> buttons = new ArrayList<>();
        ViewGroup controls = (ViewGroup) root.getChildAt(0);
        // The pad's controls come from the first child start() added to root; only image buttons
        // are kept, in child order, so index 1 is the right button and index 5 the close button.
        for (int i = 0; i < controls.getChildCount(); i++) {
            if (controls.getChildAt(i) instanceof ImageButton) buttons.add(controls.getChildAt(i));
        }
        buttons.get(1).performClick(); // right: half a window (51 px) further, past the screen
        assertEquals("pan 51.0", told.get(0));
        RectF window = shown.get(shown.size() - 1);
        // The window is 103 by 33 px, and 51 is half its width, 51.5, rounded down. Its right
        // edge, 481, is past the screen's 480.
        assertEquals(new RectF(378, 100, 481, 133), window);

        // a line across the pad's content (pad at 120,684 below its title, 3.5 times the window)
        for (int[] p : new int[][] {{MotionEvent.ACTION_DOWN, 150}, {MotionEvent.ACTION_MOVE, 225}, {MotionEvent.ACTION_UP, 300}}) {
            // Every point shares y 740, so the stroke is a horizontal line.
            pad.dispatchTouchEvent(pen(p[0], p[1], 740));
        }
        PointF[] points = written[0].B();
        // Touch x 150 is 30 px into the pad at x 120. Scaled by 33/116 (window height over pad
        // height), that is about 8.5, and adding the window's left 378 and the pan of 51 gives
        // about 437.5. The y check runs the same way: 740 is 56 px below 684, so 100 + 15.9.
        assertEquals(378 + 30 * 33 / 116f + 51, points[0].x, 1);
        assertEquals(100 + 56 * 33 / 116f, points[0].y, 1);
        // The last touch, at 300, is 180 px into the pad, so 378 + 51.2 + 51, about 480.2.
        assertEquals(378 + 180 * 33 / 116f + 51, points[points.length - 1].x, 1);

        buttons.get(5).performClick(); // close
        assertEquals("close", told.get(told.size() - 1));
        // Closing removes everything the pad added to root.
        assertEquals(0, root.getChildCount());
    }

    /**
     * Only the long form of obtain takes PointerProperties, which carry the stylus tool type. The
     * trailing arguments set meta state, button state, x and y precision 1, device, edge flags,
     * source and flags.
     */
    private static MotionEvent pen(int action, float x, float y) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.toolType = MotionEvent.TOOL_TYPE_STYLUS;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        coords.pressure = 1;
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 1, new MotionEvent.PointerProperties[] {properties},
                new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private abstract static class Listener implements SpenNotePad.PadListener {
        @Override public void onTouchDispatched(MotionEvent e, float x, float y, float sx, float sy) { }
        @Override public void onStop() { }
        @Override public void onObjectSelected(SpenObjectBase o) { }
        @Override public boolean onInterceptTouch(MotionEvent e) { return false; }
        @Override public boolean onPostTouch(MotionEvent e) { return false; }
        @Override public void onLayoutUpdate() { }
        @Override public void onOverflow(float x, float y) { }
    }
}

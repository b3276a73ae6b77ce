/*
 * Feeds RecognitionPlugin one red stroke round a circle of radius 100 at 200,200 and waits for the
 * result listener. The wait loop idles Robolectric's main looper so results posted there are
 * delivered, and it gives up after 5 seconds. The single result must be a container whose first
 * object is a stroke within 2 px of the same circle, in the input's colour.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectContainer;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A stroke drawn round a circle comes back to the listener, on the main thread, as one shape
 * drawn as a circle in the pen style of the input.
 */
@RunWith(RobolectricTestRunner.class)
public class RecognitionPluginTest {

    @Test
    public void circleStrokeComesBackAsOneCircle() throws Exception {
        SpenObjectStroke drawn = new SpenObjectStroke();
        drawn.setColor(0xFFFF0000);
        // i runs 0 to 40 inclusive: 41 points whose last equals the first, closing the loop, with
        // timestamps 10 ms apart.
        for (int i = 0; i <= 40; i++) {
            double t = 2 * Math.PI * i / 40;
            drawn.addPoint(new PointF((float) (200 + 100 * Math.cos(t)), (float) (200 + 100 * Math.sin(t))), 1f, i * 10);
        }
        List<SpenObjectBase> input = new ArrayList<>();
        input.add(drawn);
        List<List<SpenObjectBase>> results = new ArrayList<>();
        RecognitionPlugin plugin = new RecognitionPlugin();
        plugin.onLoad(RuntimeEnvironment.getApplication());
        plugin.setResultListener((in, out) -> results.add(out));
        plugin.request(input);
        // Sleeping lets the plugin's worker run; idling then delivers anything it posted to the
        // main thread. The loop stops at the first result.
        for (long end = System.currentTimeMillis() + 5000; results.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        plugin.onUnload();

        assertEquals(1, results.size());
        assertEquals(1, results.get(0).size());
        SpenObjectStroke shape = (SpenObjectStroke) ((SpenObjectContainer) results.get(0).get(0)).getObject(0);
        // Needing more than 20 points keeps the radius check from passing on a few stray points.
        assertTrue(shape.B().length > 20);
        for (PointF p : shape.B()) {
            assertEquals(100, Math.hypot(p.x - 200, p.y - 200), 2);
        }
        assertEquals(0xFFFF0000, shape.getColor());
    }
}

package com.samsung.android.sdk.pen.recognition.preload;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;

import com.samsung.android.sdk.pen.document.SpenObjectStroke;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * After the minimum count of samples of one signature is registered, a similar signature
 * verifies and a clearly different one does not, at the default verification level.
 */
@RunWith(RobolectricTestRunner.class)
public class PreloadRecognitionPluginTest {

    /** A wave signature; wobble bends it a little as a hand does from one signing to the next. */
    private static List<SpenObjectStroke> signature(double wobble, int waves) {
        SpenObjectStroke stroke = new SpenObjectStroke();
        for (int i = 0; i <= 60; i++) {
            double t = i / 60.0;
            double y = 80 * Math.sin(2 * Math.PI * waves * t) + wobble * Math.sin(Math.PI * t);
            stroke.addPoint(new PointF((float) (50 + 300 * t), (float) (200 + y)), 1f, i * 15);
        }
        List<SpenObjectStroke> strokes = new ArrayList<>();
        strokes.add(stroke);
        return strokes;
    }

    @Test
    public void registeredSignatureVerifiesAndForeignOneDoesNot() throws Exception {
        PreloadRecognitionPlugin plugin = new PreloadRecognitionPlugin();
        plugin.onLoad(RuntimeEnvironment.getApplication());
        plugin.unregisterAll();
        List<Boolean> results = new ArrayList<>();
        plugin.setListener((strokes, verified) -> results.add(verified));
        for (int i = 0; i < plugin.getMinimumRequiredCount(); i++) {
            plugin.register(signature(4 * i, 3));
        }
        assertEquals(plugin.getMinimumRequiredCount(), plugin.getRegisteredCount());

        plugin.request(signature(5, 3));
        plugin.request(signature(0, 1));
        for (long end = System.currentTimeMillis() + 5000; results.size() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        plugin.onUnload();
        assertEquals(List.of(true, false), results);
    }
}

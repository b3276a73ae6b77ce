/*
 * Wraps a ShapeEngine: initialize creates it, addPoints feeds it coordinate arrays, recognize runs
 * it and converts the results into point arrays and type names, and release frees it. The returned
 * point list is one shared instance that each recognize with results clears and refills, so
 * callers holding it see later results. initialize must run before addPoints or recognize, which
 * use the engine without a null check.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import com.samsung.vip.engine.ShapeCollector;
import com.samsung.vip.engine.ShapeEngine;
import com.samsung.vip.engine.shape.ShapeResult;

import java.util.ArrayList;

public class ShapeRecognizer {
    private static final String TAG = "VIShapeRecognition";

    private ShapeEngine engine;
    private final ArrayList<PointF[]> shapes = new ArrayList<PointF[]>();
    private ArrayList<String> shapeNames = null;

	public boolean initialize(Context context) {
        engine = null;

		engine = new ShapeEngine();
		engine.init();

        return true;
	}

    public void addPoints(float[] x, float[] y) {
        engine.addPoints(x, y);
    }

    public ArrayList<PointF[]> getShapes() {
        return shapes;
    }

    /**
     * When the engine returns null, the list from the previous call is returned unchanged rather
     * than emptied.
     */
    public ArrayList<PointF[]> recognize() {
        engine.recognize();

        ShapeResult[] results = engine.getShapes();
        if (results == null)
            return shapes;

        convertShapes(results);

        return shapes;
    }

    public void release() {
		if (engine != null) {
			engine.release();
		}
    }

    /**
     * Null until the first recognize that gets a non-null result array.
     */
    public ArrayList<String> getShapeNames() {
        return shapeNames;
    }

    /**
     * Replaces shapeNames with a new list and clears shapes before refilling them. Null entries
     * are skipped, so names follow the order of the non-null results. The collector then turns the
     * kept results into point arrays.
     */
    private void convertShapes(ShapeResult[] results) {
        ShapeCollector sc = new ShapeCollector();

        int length = results.length;

        shapeNames = new ArrayList<String>();
        shapes.clear();

        for (int i = 0; i < length; i++) {
            ShapeResult result = results[i];
            if (result != null) {
                String type = engine.getShapeName(result.type);
                Log.i(TAG, "Id: " + result.id + ", Type: " + type);
                shapeNames.add(type);

                sc.add(result);
            }
        }

        sc.fillShapes(shapes);
    }
}

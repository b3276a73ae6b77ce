/*
 * Runs shape recognition off the caller's thread. onLoad prepares the engine and a single-thread
 * executor, and request queues one task per call. Requests therefore run one at a time, in order.
 * Each task turns the stroke points into engine gestures, recognizes them, converts each corrected
 * shape into document objects, releases the engine handles and posts the shapes to the main
 * thread. request fails with IllegalStateException before onLoad and after onUnload.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectContainer;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.android.sdk.pen.plugin.interfaces.RecognitionInterface;
import com.samsung.recognitionengine.Point2;
import com.samsung.recognitionengine.PointVector;
import com.samsung.recognitionengine.Polyline;
import com.samsung.recognitionengine.RecognitionResult;
import com.samsung.recognitionengine.ShapeInfo;
import com.samsung.recognitionengine.ShapeInfoVector;
import com.samsung.recognitionengine.ShapeType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shape recognition plugin: the strokes of one request are recognized as one shape on a worker
 * thread, and the strokes drawing that shape go to the listener on the main thread, together
 * with the request's input.
 */
public class RecognitionPlugin implements RecognitionInterface {
    private static final String TAG = RecognitionPlugin.class.getSimpleName();
    /**
     * Bound to the main looper, so results are handed over on the main thread whichever thread
     * called request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    RecognitionInterface.ResultListener listener;

    @Override
    public void onLoad(Context context) {
        Log.d(TAG, "onLoad");
        RecognitionEngineLoader.load();
        this.executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onUnload() {
        Log.d(TAG, "onUnload");
        // shutdownNow interrupts a running task and drops queued ones, so their results never
        // reach the listener.
        this.executor.shutdownNow();
        this.executor = null;
    }

    @Override
    public void setResultListener(RecognitionInterface.ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void request(List<SpenObjectBase> input) {
        if (this.executor == null) {
            throw new IllegalStateException("Recognition Engine is not Opened!");
        }
        // The list is read later on the worker thread, so changing it after request races with
        // that read.
        this.executor.execute(new RequestTask(this, input));
    }

    static class RequestTask implements Runnable {
        final RecognitionPlugin outer;
        final List<SpenObjectBase> items;

        RequestTask(RecognitionPlugin outer, List<SpenObjectBase> items) {
            this.outer = outer;
            this.items = items;
        }

        @Override
        public void run() {
            Polyline gestures = new Polyline();
            ShapeConfig config = null;
            // Items that are not strokes are skipped; the pen style comes from the first stroke
            // only.
            for (SpenObjectBase item : items) {
                if (item instanceof SpenObjectStroke) {
                    SpenObjectStroke stroke = (SpenObjectStroke) item;
                    if (config == null) {
                        config = ShapeConfig.from(stroke);
                    }
                    PointVector points = new PointVector();
                    for (PointF point : stroke.B()) {
                        points.add(new Point2(point.x, point.y));
                    }
                    // Each stroke is one gesture; Polyline.add stores a copy, so points can be
                    // released with gestures below.
                    gestures.add(points);
                }
            }
            List<SpenObjectBase> shapes = new ArrayList<>();
            // With no strokes the recognizer is never made, and an empty list is posted.
            if (config != null) {
                com.samsung.recognitionengine.ShapeRecognizer recognizer = new com.samsung.recognitionengine.ShapeRecognizer();
                RecognitionResult result = recognizer.recognize(gestures);
                ShapeInfoVector infos = result.getShapeInfos();
                for (int i = 0; i < infos.size(); i++) {
                    // Each shape is corrected before it is built; shapes that build to null are
                    // left out.
                    SpenObjectBase shape = build(config, ShapeCorrector.correct(infos.get(i)));
                    if (shape != null) {
                        shapes.add(shape);
                    }
                }
                // Engine handles are released at once instead of waiting for finalizers.
                infos.release();
                result.release();
                recognizer.release();
            }
            gestures.release();
            // Posted even when empty, so every request that runs gets a reply.
            outer.mainHandler.post(new ResultDispatchTask(this, shapes));
        }

        // Curves are drawn through generated points, polygons edge by edge, open shapes along
        // their recognized points.
        private static SpenObjectBase build(ShapeConfig config, ShapeInfo shape) {
            ShapeType type = shape.getShapeType();
            // Circles and ellipses are redrawn from 50 generated points per curve, styled once,
            // and returned inside a container.
            if (type == ShapeType.ShapeType_Circle || type == ShapeType.ShapeType_Ellipse) {
                StrokeBuilder builder = new StrokeBuilder(config, shape);
                SpenObjectStroke stroke = new SpenObjectStroke();
                Polyline polyline = shape.generatePoints(50L);
                for (int i = 0; i < polyline.size(); i++) {
                    PointVector points = polyline.get(i);
                    for (int j = 0; j < points.size(); j++) {
                        builder.addPoint(stroke, points.get(j));
                    }
                }
                polyline.release();
                builder.applyStyle(stroke);
                SpenObjectContainer container = new SpenObjectContainer();
                container.b(stroke);
                return container;
            }
            // Other closed shapes go to the loop converter; open shapes go to the stroke
            // converter.
            if (shape.isClosedShape()) {
                return new LoopShapeConverter(config, shape).buildLoopShape();
            }
            return new StrokeShapeConverter(config, shape).buildStrokeShape();
        }
    }
}

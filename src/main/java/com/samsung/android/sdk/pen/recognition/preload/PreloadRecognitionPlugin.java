/*
 * Provides signature verification on top of a recognition engine that all instances share through
 * a static field. onLoad must run first: it loads the engine library, creates a single-thread
 * executor and builds the engine once from the app's files directory. register feeds sample
 * strokes to the engine on the caller's thread. request queues a RecognitionTask that checks the
 * strokes against the engine's model on the executor, then posts a ListenerNotifier with the
 * result to the main thread. The level set through setParameters is copied into each task when it
 * is queued.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.android.sdk.pen.plugin.interfaces.SignatureVerificationInterface;
import com.samsung.recognitionengine.Signature;
import com.samsung.recognitionengine.SignatureVerifier;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PreloadRecognitionPlugin implements SignatureVerificationInterface {

    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MEDIUM = 2;
    public static final int LEVEL_HIGH = 3;

    public static final String KEY_VERIFICATION_LEVEL = "VerificationLevel";
    private static final String TAG = PreloadRecognitionPlugin.class.getSimpleName();
    /**
     * Static and volatile, so the one engine created by the first onLoad serves every instance and
     * is visible across threads; onUnload leaves it in place.
     */
    private static volatile SignatureRecognizer engine = null;
    /**
     * Bound to the main Looper, so listener callbacks run on the main thread whichever thread
     * called request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null before onLoad and after onUnload; register and request check it to detect an unloaded
     * plugin.
     */
    private ExecutorService executor;
    private SignatureVerificationInterface.ResultListener listener;
    /**
     * Holds 1 to 3 and starts at 2, which is medium.
     */
    private int strictness = 2;

    public PreloadRecognitionPlugin() {
    }

    @Override
    public void onLoad(Context context) {
        Log.d(TAG, "onLoad");
        RecognitionEngineLoader.load();
        this.executor = Executors.newSingleThreadExecutor();
        // Only the first load creates the engine; later instances reuse it, and their context's
        // directory is not used.
        if(engine == null) {
            engine = new SignatureRecognizer(context.getFilesDir().getAbsolutePath());
        }

    }

    @Override
    public void onUnload() {
        Log.d(TAG, "onUnload");
        // Requires a preceding onLoad. shutdownNow interrupts the running task and discards queued
        // ones, so those requests never reach the listener.
        this.executor.shutdownNow();
        this.executor = null;
    }

    @Override
    public void register(List<SpenObjectStroke> strokeList) {
        Log.d(TAG, "register");
        if(engine == null || this.executor == null) {
            throw new IllegalStateException("Signature Engine is not Opened!");
        } else if(strokeList == null) {
            throw new NullPointerException("stroke is null");
        } else {
            // Runs synchronously on the caller's thread, unlike request.
            engine.addStrokes(strokeList);
        }
    }

    @Override
    public void request(List<SpenObjectStroke> strokeList) {
        Log.d(TAG, "request");
        if(engine == null || this.executor == null) {
            throw new IllegalStateException("Signature Engine is not Opened!");
        } else if(strokeList == null) {
            throw new NullPointerException("stroke is null");
        } else if(strokeList.isEmpty()) {
            throw new IllegalArgumentException("stroke is empty");
        } else {
            // Returns at once; the result arrives later through the listener. The strictness is
            // captured now, so a later setParameters does not change requests already queued.
            this.executor.execute(new PreloadRecognitionPlugin.RecognitionTask(strokeList, this.strictness));
        }
    }

    @Override
    public String getPrivateKeyHint() {
        return null;
    }

    @Override
    public int getMinimumRequiredCount() {
        return SignatureRecognizer.getRequiredSampleCount();
    }

    @Override
    public boolean setPrivateKey(String uuid) {
        return true;
    }

    @Override
    public int getRegisteredCount() {
        // Depends on the engine created by onLoad.
        return engine.getSampleCount();
    }

    @Override
    public int getNativeHandle() {
        return 0;
    }

    @Override
    public void unregisterAll() {
        Log.d(TAG, "unregisterAll()");
        // Acts on the shared static engine, so it affects every plugin instance.
        engine.reset();
    }

    @Override
    public void setListener(SignatureVerificationInterface.ResultListener listener) throws Exception {
        // ListenerNotifier reads this field when the result is delivered, so whichever listener is
        // set at that moment receives it.
        this.listener = listener;
    }

    @Override
    public void setParameters(Bundle bundle) {
        // A missing key or a null bundle leaves strictness unchanged. Out-of-range values such as
        // 0 or 4 are replaced by 2.
        if (bundle != null && bundle.containsKey("VerificationLevel")) {
            int level = bundle.getInt("VerificationLevel");
            if (level < 1 || level > 3) {
                Log.w(TAG, "Illegal parameter for verification strictness level: " + level + ". Verification strictness will be set to medium");
                level = 2;
            }

            this.strictness = level;

            Log.d(TAG, "Strictness level set to " + this.strictness);
        }
    }

    @Override
    public void getParameters(Bundle parametersBundle) {
        if (parametersBundle != null) {
            // Writes the stored level, which is always the value after clamping.
            parametersBundle.putInt("VerificationLevel", this.strictness);
        }
    }

    /**
     * Runs on the executor thread: it converts the strokes, verifies them against the engine's
     * model and hands the outcome to the main thread.
     */
    private class RecognitionTask implements Runnable {

        private final List<SpenObjectStroke> strokes;
        private final SignatureVerifier.StrictnessLevel strictnessLevel;

        private RecognitionTask(List<SpenObjectStroke> strokes, int strictness) {
            this.strokes = strokes;
            // 1 maps to low and 3 to high; 2 and any other value become medium.
            switch (strictness) {
                case 1:
                    this.strictnessLevel = SignatureVerifier.StrictnessLevel.StrictnessLevel_Low;
                    break;
                case 3:
                    this.strictnessLevel = SignatureVerifier.StrictnessLevel.StrictnessLevel_High;
                    break;
                default:
                    this.strictnessLevel = SignatureVerifier.StrictnessLevel.StrictnessLevel_Medium;
            }

        }

        @Override
        public void run() {
            Signature engineSample = SignatureRecognizer.toEngineSamples(this.strokes);
            SignatureVerifier model = engine.getRecognitionModel();
            boolean result;
            // Without a model the request is still answered, with false, rather than dropped.
            if(model == null) {
                result = false;
            } else {
                // The shared model's level is set again before each verify, so a level left by an
                // earlier task does not carry over.
                model.setStrictnessLevel(this.strictnessLevel);
                result = model.verify(engineSample);
            }

            Log.d(TAG, "result: " + result);
            PreloadRecognitionPlugin.this.mainHandler.post(new PreloadRecognitionPlugin.ListenerNotifier(this.strokes, result));
        }
    }

    /**
     * Runs on the main thread and passes back the original stroke list, so the listener can match
     * the result to its request.
     */
    private class ListenerNotifier implements Runnable {

        private final List<SpenObjectStroke> strokes;
        private final boolean result;

        private ListenerNotifier(List<SpenObjectStroke> strokes, boolean result) {
            this.strokes = strokes;
            this.result = result;
        }

        @Override
        public void run() {
            SignatureVerificationInterface.ResultListener resultListener = PreloadRecognitionPlugin.this.listener;
            // If no listener is set at delivery time, the result is dropped.
            if(resultListener != null) {
                resultListener.onResult(this.strokes, this.result);
            }

        }
    }
}

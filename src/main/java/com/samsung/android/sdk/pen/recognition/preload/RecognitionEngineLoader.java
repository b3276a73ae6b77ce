package com.samsung.android.sdk.pen.recognition.preload;

import android.util.Log;

/**
 * Prepares the recognition engine once per process. The engine runs in Java, so there is no
 * library to load; the first call only records that it is ready.
 */
class RecognitionEngineLoader {
    private static final String TAG = "RecognitionEngineLoader";
    private static boolean loaded = false;

    private RecognitionEngineLoader() {
    }

    static synchronized void load() {
        if (!loaded) {
            loaded = true;
            Log.d(TAG, "recognition engine ready");
        }
    }
}

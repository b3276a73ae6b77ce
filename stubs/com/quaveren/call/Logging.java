// Stand-in for the call media engine's Logging: keeps the tracing settings; the stand-in writes no trace.
package com.quaveren.call;

import java.util.EnumSet;

public class Logging {
    public enum TraceLevel { TRACE_DEFAULT }

    /** Receives the engine's trace lines. */
    public interface LogCallback {
        void onLog(String tag, String message);
    }

    static String tracePath;
    static EnumSet<TraceLevel> traceLevels;
    static LogCallback callback;

    public static void enableTracing(String path, EnumSet<TraceLevel> levels, LogCallback logCallback) {
        tracePath = path;
        traceLevels = levels;
        callback = logCallback;
    }
}

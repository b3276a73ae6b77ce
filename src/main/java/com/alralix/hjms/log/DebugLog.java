/*
 * Static wrappers over android.util.Log that print only while the enabled flag is true, turning a
 * null message into an empty one.
 */
package com.alralix.hjms.log;

import android.util.Log;

public class DebugLog {
    public static boolean enabled = false;
    /**
     * Returned instead of Log's byte count when logging is off.
     */
    private static final int DISABLED = -1;

    public static int info(String tag, String content) {
        if (content == null) {
            // android.util.Log rejects a null message, so null is replaced before the call.
            content = "";
        }
        return enabled ? Log.i(tag, content) : DISABLED;
    }

    public static int debug(String tag, String content) {
        if (content == null) {
            content = "";
        }
        return enabled ? Log.d(tag, content) : DISABLED;
    }

    public static int error(String tag, String content) {
        if (content == null) {
            content = "";
        }
        return enabled ? Log.e(tag, content) : DISABLED;

    }

    public static int warn(String tag, String content) {
        if (content == null) {
            content = "";
        }
        return enabled ? Log.w(tag, content) : DISABLED;
    }
}

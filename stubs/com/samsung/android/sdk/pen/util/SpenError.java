// Stands in for the Samsung Pen SDK (device SDK): native error codes and their report.
package com.samsung.android.sdk.pen.util;

import android.util.Log;

public class SpenError {
    private static int lastError;

    public static int getLastError() {
        return lastError;
    }

    public static void reportError(int error, String source) {
        lastError = error;
        Log.e("SpenError", "error " + error + " in " + source);
    }
}

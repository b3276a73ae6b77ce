// Stands in for xUtils 2 (com.lidroid.xutils.util.LogUtils): writes to android.util.Log, tagged with the caller.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    public static void v(String content) {
        Log.v(callerTag(), content);
    }

    /** "Class.method(L:line)" of the code that called LogUtils. */
    private static String callerTag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        className = className.substring(className.lastIndexOf('.') + 1);
        return className + "." + caller.getMethodName() + "(L:" + caller.getLineNumber() + ")";
    }
}

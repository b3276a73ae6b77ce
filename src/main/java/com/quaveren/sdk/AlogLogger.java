/*
 * Static helpers that write Android log lines under the fixed tag in LOG_TAG. Each message starts
 * with the calling thread id in angle brackets, then the category between bars.
 */
package com.quaveren.sdk;

import android.util.Log;

public class AlogLogger
{

    public static void info(String category, String message)
    {
        String logmsg = "<" + Thread.currentThread().getId() + "> |" + category + "| " + message;
        Log.i(LOG_TAG, logmsg);
    }

    public static void warn(String category, String message)
    {
        String logmsg = "<" + Thread.currentThread().getId() + "> |" + category + "| " + message;
        Log.w(LOG_TAG, logmsg);
    }

    public static void error(String category, String message)
    {
        String logmsg = "<" + Thread.currentThread().getId() + "> |" + category + "| " + message;
        Log.e(LOG_TAG, logmsg);
    }

    public static void logException(String category, String message, Throwable e)
    {
        // The full stack trace goes to standard error first, because the log line itself carries
        // only the exception message.
        e.printStackTrace();
        String logmsg = "<" + Thread.currentThread().getId() + "> |" + category + "| " + message + " ,"
            + e.getMessage();
        Log.e(LOG_TAG, logmsg);
    }

    private static final String LOG_TAG = "alog";
}

/*
 * Routes messages to android.util.Log at the verbose, debug, info, warn and error levels, each
 * with or without a Throwable. Every method does nothing when AppConfig.release is true, and it
 * replaces a null message with a fixed placeholder so a line is still written.
 */
package com.alralix.hjms.util;

import android.util.Log;

import com.alralix.hjms.AppConfig;

public class LogUtil {
	/**
	 * Read once when the class loads; the flag is never reassigned here afterwards.
	 */
	private static boolean debugEnabled = !AppConfig.release;
	/**
	 * Replaces a null msg so that the Log call always has text to write.
	 */
	private static final String MSG_NULL_TEXT = "msg is null!";

	public static void verbose(String tag, String msg) {
		if (debugEnabled) {
			if (msg == null) {
				msg = MSG_NULL_TEXT;
			}
			Log.v(tag, msg);
		}
	}

	public static void verbose(String tag, String msg, Throwable tr) {
		if (debugEnabled) {
			if (msg == null) {
				msg = MSG_NULL_TEXT;
			}
			Log.v(tag, msg, tr);
		}
	}

	public static void debug(String tag, String msg) {
		if (debugEnabled) {
			if (msg == null) {
				msg = MSG_NULL_TEXT;
			}
			Log.d(tag, msg);
		}
	}

	public static void debug(String tag, String msg, Throwable tr) {
		if (debugEnabled) {
			if (msg == null) {
				msg = MSG_NULL_TEXT;
			}
			Log.d(tag, msg, tr);
		}
	}

	public static void info(String tag, String msg) {
		if (debugEnabled) {
			if (msg == null) {
				msg = MSG_NULL_TEXT;
			}
			Log.i(tag, msg);
		}
	}

	public static void info(String tag, String msg, Throwable tr) {
		if (debugEnabled) {
			if (msg == null) {
				msg = MSG_NULL_TEXT;
			}
			Log.i(tag, msg, tr);
		}
	}

	public static void warn(String tag, String msg) {
		if (debugEnabled) {
			if (msg == null) {
				msg = MSG_NULL_TEXT;
			}
			Log.w(tag, msg);
		}
	}

	public static void warn(String tag, String msg, Throwable tr) {
		if (debugEnabled) {
			if (msg == null) {
				msg = MSG_NULL_TEXT;
			}
			Log.w(tag, msg, tr);
		}
	}

	public static void error(String tag, String msg) {
		if (debugEnabled) {
			if (msg == null) {
				msg = MSG_NULL_TEXT;
			}
			Log.e(tag, msg);
		}
	}

	public static void error(String tag, String msg, Throwable tr) {
		if (debugEnabled) {
			if (msg == null) {
				msg = MSG_NULL_TEXT;
			}
			Log.e(tag, msg, tr);
		}
	}
}

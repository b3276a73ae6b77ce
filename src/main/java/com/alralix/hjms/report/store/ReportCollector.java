/*
 * Records each uncaught exception into the LogFileStore file with the time, device model, Android
 * release and thread name. It then passes the exception to the handler that was the default before
 * init. init must run for collection to start.
 */
package com.alralix.hjms.report.store;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 收集未捕获的异常：写进 LogFileStore 的日志文件，再交给原来的处理器。
 */
public class ReportCollector implements Thread.UncaughtExceptionHandler {

	private static ReportCollector instance;

	private final Context context;
	private Thread.UncaughtExceptionHandler previousHandler;

	private ReportCollector(Context context) {
		this.context = context;
	}

	public static synchronized ReportCollector getInstance(Context context) {
		if (instance == null) {
			instance = new ReportCollector(context.getApplicationContext());
		}
		return instance;
	}

	public void init() {
		// Skipping this when the collector is already installed keeps previousHandler from
		// becoming this collector, which would make uncaughtException call itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			previousHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
		try {
			LogFileStore.getInstance(context).append(time + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
					+ " [" + thread.getName() + "]\n" + trace + "\n");
		} catch (IOException e) {
			// 写不进日志也要把异常交给原来的处理器
		}
		// With no earlier handler, the exception ends here after logging.
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, ex);
		}
	}
}

/*
 * Appends text to report.log in the app's files directory and deletes that file on clear.
 */
package com.alralix.hjms.report.store;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 待上传的异常日志文件（应用私有目录下的 report.log）。
 */
public class LogFileStore {

	private static LogFileStore instance;

	private final File file;

	private LogFileStore(Context context) {
		file = new File(context.getFilesDir(), "report.log");
	}

	public static synchronized LogFileStore getInstance(Context context) {
		if (instance == null) {
			// The application context is kept, so the singleton holds no activity.
			instance = new LogFileStore(context.getApplicationContext());
		}
		return instance;
	}

	public File getFile() {
		return file;
	}

	/** 追加一段文字 */
	synchronized void append(String text) throws IOException {
		// The file is opened in append mode, so each call adds after earlier text. The stream is
		// closed even when the write throws.
		FileOutputStream out = new FileOutputStream(file, true);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	/** 上传成功后清空 */
	public synchronized void clear() {
		file.delete();
	}
}

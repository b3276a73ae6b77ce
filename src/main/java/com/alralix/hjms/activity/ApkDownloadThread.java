package com.alralix.hjms.activity;

import android.os.Handler;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update package to a file. Progress goes to the handler as what=1 (arg1 = percent),
 * the finished file as what=2 (obj), a failure as what=3.
 */
class ApkDownloadThread extends Thread {
	final Handler handler;
	final String url;
	final File file;

	ApkDownloadThread(Handler handler, String url, File file) {
		this.handler = handler;
		this.url = url;
		this.file = file;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		InputStream in = null;
		FileOutputStream out = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			int total = connection.getContentLength();
			in = connection.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int read;
			long done = 0;
			int percent = 0;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				done += read;
				// Without a content length no progress is sent until the end.
				if (total > 0 && done * 100 / total > percent) {
					percent = (int) (done * 100 / total);
					handler.sendMessage(handler.obtainMessage(1, percent, 0));
				}
			}
			out.close();
			in.close();
			connection.disconnect();
			handler.sendMessage(handler.obtainMessage(2, file));
		} catch (IOException e) {
			handler.sendEmptyMessage(3);
		} finally {
			closeQuietly(out);
			closeQuietly(in);
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}

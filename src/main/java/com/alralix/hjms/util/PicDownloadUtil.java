/*
 * Downloads and stores images. downloadPics hands the whole URL list to one PicDownloadTask, which
 * saves each image through saveBitmap into getImageDir under the name from getHashName.
 */
package com.alralix.hjms.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.callback.BuildingFiles;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PicDownloadUtil implements BuildingFiles {
	public static String TAG = "DownloadADPic";
	/**
	 * Built from the application instance when the class loads, so HjmsApp must already be set up
	 * at first use.
	 */
	public static String bannerDir = HjmsApp.getInstance()
			.getApplicationContext().getFilesDir().getAbsolutePath()
			+ "/banner/";

	public static void downloadPics(int num, List<String> urlList) {
		// Only one task is submitted, so a single thread runs all downloads whatever num is.
		// shutdown lets that task finish but accepts no more.
		ExecutorService pool = Executors.newFixedThreadPool(num);
		pool.submit(new PicDownloadTask(urlList));
		pool.shutdown();
	}

	public static String saveBitmap(String filePath, String imageName,
			Bitmap bitmap, int quality) throws IOException {
		String imagePath = "";
		if (bitmap != null && !StringUtils.isEmpty(filePath)
				&& !StringUtils.isEmpty(imageName)) {
			File dirFile = new File(filePath);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}

			// 原始图片
			File file = new File(filePath, imageName);
			// The file is created before compression; finally closes it even if compress or write
			// throws.
			FileOutputStream imageFos = new FileOutputStream(file);
			try {
				ByteArrayOutputStream imageBos = new ByteArrayOutputStream();
				Bitmap.CompressFormat ct = Bitmap.CompressFormat.PNG;
				// PNG is lossless, so quality has no effect on the output.
				bitmap.compress(ct, quality, imageBos);
				imageFos.write(imageBos.toByteArray());
				imagePath = file.getAbsolutePath();
			} finally {
				imageFos.close();
			}
			// file目录保存图片移除内存
			System.gc();
			// The caller's bitmap is recycled after saving, so it must not be drawn again.
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		// Returns an empty string when the bitmap, directory or name is missing.
		return imagePath;
	}

	public static String getImageDir() {
		String dir;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {// 有sd卡
			dir = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/HuiJin2/";
		} else {
			dir = HjmsApp.getInstance().getCacheDirectory() + "/HuiJin2/";
		}
		return dir;
	}

	public static String getHashName(String url) {
		if (StringUtils.isEmpty(url)) {
			return "";
		}
		// String.hashCode can be negative, so names may start with "-", and distinct URLs can
		// share a name.
		int hash = url.hashCode();
		String hashStr = String.valueOf(hash);
		return hashStr;
	}
}

/*
 * Clears and measures the app's storage areas: the cache, databases, shared_prefs and files
 * folders under /data/data/<package>, the external cache directory, and arbitrary paths. Clear
 * methods go through deleteRecursively, and size methods go through getFolderSize, which sums file
 * lengths recursively. formatSize turns a byte count into text with a unit from B to TB.
 * clearAllCache combines a fixed path and a configured path with the internal cache and databases.
 */
package com.alralix.hjms.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.alralix.hjms.callback.AppConstants;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {
	/***
	 * 清除本应用内部缓存(/data/data/com.xxx.xxx/cache)
	 */
	public static void clearAppCache(Context context) {
		// The internal path is built from the package name, unlike getInternalCacheSize, which
		// asks getCacheDir.
		CacheUtil.deleteRecursively("/data/data/" + context.getPackageName()
				+ "/cache", true);
	}

	/***
	 * 获取本应用内部缓存的大小
	 */
	public static long getAppCacheSize(Context context) throws Exception {
		return getFolderSize(new File("/data/data/" + context.getPackageName()
				+ "/cache"));
	}

	/***
	 * 清除本应用外部缓存(/mnt/sdcard/android/data/com.xxx.xxx/cache)
	 */
	public static void clearExternalCache(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// The mounted check runs before getExternalCacheDir, which can return null when
			// storage is unavailable.
			deleteRecursively(context.getExternalCacheDir().toString(),
					true);
		}
	}

	/***
	 * 获取本应用外部缓存的大小
	 */
	public static long getExternalCacheSize(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				// A failure while measuring is printed and 0 is returned, the same as for
				// unmounted storage.
				return getFolderSize(context.getExternalCacheDir());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	/***
	 * 清除其它缓存(根据传入的路径)
	 * */
	public static void deleteFilesByPath(String path) {
		CacheUtil.deleteRecursively(path, true);
	}

	/***
	 * 获取其他目录缓存文件大小 根据文件路径获取
	 */
	public static long getSizeOfPath(String filePath) throws Exception {
		return getFolderSize(new File(filePath));
	}

	/***
	 * 清除本应用所有数据库(/data/data/com.xxx.xxx/databases)
	 */
	public static void clearDatabases(Context context) {
		CacheUtil.deleteRecursively("/data/data/" + context.getPackageName()
				+ "/databases", true);
	}

	/***
	 * 获取本应用内部缓存目录(getCacheDir)的大小
	 */
	public static long getInternalCacheSize(Context context) throws Exception {

		return getFolderSize(context.getCacheDir());

	}

	/***
	 * 获取本应用数据库缓存的大小
	 */
	public static long getDatabasesSize(Context context) throws Exception {

		return getFolderSize(new File("/data/data/" + context.getPackageName()
				+ "/databases"));

	}

	/***
	 * 清除本应用SharedPreference(/data/data/com.xxx.xxx/shared_prefs)
	 */
	public static void clearSharedPrefs(Context context) {
		CacheUtil.deleteRecursively("/data/data/" + context.getPackageName()
				+ "/shared_prefs", true);
	}

	/***
	 * 获取本应用SharedPreference的大小
	 */
	public static long getSharedPrefsSize(Context context) throws Exception {

		return getFolderSize(new File("/data/data/" + context.getPackageName()
				+ "/shared_prefs"));

	}

	/***
	 * 清除本应用files文件(/data/data/com.xxx.xxx/files)
	 */
	public static void clearFiles(Context context) {
		CacheUtil.deleteRecursively("/data/data/" + context.getPackageName()
				+ "/files", true);
	}

	/***
	 * 获取本应用files文件的大小
	 */
	public static long getFilesSize(Context context) throws Exception {

		return getFolderSize(new File("/data/data/" + context.getPackageName()
				+ "/files"));

	}

	/***
	 * 清除应用缓存
	 * */
	public static void clearAllCache(Context context) {
		// This path is absolute from the filesystem root. shared_prefs and files are not cleared
		// here.
		deleteFilesByPath("/hjms/res/cache");
		clearAppCache(context);
		clearDatabases(context);
		deleteFilesByPath(AppConstants.externalResDirPath);
	}

	/**
	 * Deletes direct children only; a non-empty subdirectory fails File.delete and stays.
	 */
	private static void deleteFilesIn(File dir) {
		if (dir == null || !dir.exists() || !dir.isDirectory()) {
			return;
		}
		for (File file : dir.listFiles()) {
			file.delete(); // 删除所有文件
		}
	}

	/***
	 * 获取指定文件夹内所有文件大小的和
	 * 
	 * @param file
	 *            file
	 * @return size
	 * @throws Exception
	 */
	public static long getFolderSize(File file) throws Exception {
		// For a plain file or missing path, listFiles gives null; the exception is printed and 0
		// is returned. Example: a folder with a 100-byte file and a subfolder holding 50 bytes
		// returns 150.
		long size = 0;
		try {
			File[] fileList = file.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				// 如果下面还有文件
				if (fileList[i].isDirectory()) {
					size = size + getFolderSize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 递归删除 文件/文件夹
	 * 
	 * @param fileName
	 *            要删除的根目录
	 * @param deleteRoot
	 *            true 删除本文件夹，false不删除本文件夹
	 */
	public static void deleteRecursively(String fileName, boolean deleteRoot) {
		// Children are deleted before the root is considered. A directory root is removed only if
		// it is then empty, so one undeletable child keeps it and its ancestors. Every recursive
		// call passes true, so only the top folder can survive, emptied, when deleteRoot is false.
		if (!TextUtils.isEmpty(fileName)) {
			try {
				File file = new File(fileName);
				if (file.isDirectory()) {
					File[] files = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						deleteRecursively(files[i].getAbsolutePath(), true);
					}
				}
				if (deleteRoot) {
					if (!file.isDirectory()) {
						file.delete();
					} else {
						if (file.listFiles().length == 0) {
							file.delete();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 格式化单位
	 * 
	 * @param size
	 * @return
	 */
	public static String formatSize(double size) {
		// Divides by 1024 per step and stops at the first unit whose value is below 1, rounding
		// half-up to two places. Example: 1536 gives 1.5 KB, shown as "1.50KB". 500 stays in bytes
		// and shows as "500.0B", because the double is concatenated directly.
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			return size + "B";
		}

		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			// Going through Double.toString makes BigDecimal round the short decimal text rather
			// than the exact binary value of the double.
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
			return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
					+ "KB";
		}

		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
					+ "MB";
		}

		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
					+ "GB";
		}
		// TB is the last unit, so larger sizes show as values of 1024 TB or more.
		BigDecimal result4 = new BigDecimal(teraBytes);
		return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
				+ "TB";
	}

	public static String getFormattedSize(File file) throws Exception {
		return formatSize(getFolderSize(file));
	}
}

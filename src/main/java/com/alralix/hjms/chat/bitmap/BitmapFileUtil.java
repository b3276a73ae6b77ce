/*
 * Static helpers that write Bitmaps to files as PNG, rotate them, and read them back from a file.
 * The save methods compress into an in-memory buffer first, then write that buffer through a
 * FileOutputStream that is closed in a finally block. They return without writing when given a
 * null bitmap or an empty directory or file name.
 */
package com.alralix.hjms.chat.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.alralix.hjms.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileUtil {
	public static void saveBitmap(String dir, String fileName, Bitmap bm) throws IOException {
		try {
			// Uses quality 80; an OutOfMemoryError during compression or writing is caught and the
			// method returns normally, while IOException still propagates.
			saveBitmapWithQuality(dir, fileName, bm, 80);
		} catch (OutOfMemoryError e) {
		}
	}

	public static void saveBitmapWithQuality(String dir, String fileName, Bitmap bm, int quality) throws IOException {
		if (bm == null || StringUtils.isEmpty(dir) || StringUtils.isEmpty(fileName)) {
			return;
		}

		File dirFile = new File(dir);
		if (!dirFile.exists()) {
			// Creates any missing parent folders so that the FileOutputStream below can open the
			// file.
			dirFile.mkdirs();
		}
		File myCaptureFile = new File(dir, fileName);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so Bitmap.compress ignores the quality value for this format; the whole
		// image is held in baos before the file is opened.
		bm.compress(Bitmap.CompressFormat.PNG, quality, baos);
		// Opening the stream creates the file, or truncates an existing file with the same name.
		FileOutputStream fos = new FileOutputStream(myCaptureFile);
		try {
			fos.write(baos.toByteArray());
		} finally {
			fos.close();
		}
	}

	public static void saveRotatedBitmap(String dir, String fileName, Bitmap bitmap, String url,
			BitmapDownloadHelper.ProgressCallback callback) throws IOException {
		if (bitmap == null || StringUtils.isEmpty(dir) || StringUtils.isEmpty(fileName)) {
			return;
		}

		File dirFile = new File(dir);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		File myCaptureFile = new File(dir, fileName);
		// Every image saved here is first turned 90 degrees clockwise, so a 400x300 bitmap is
		// written as 300x400.
		bitmap = rotateBitmap(90, bitmap);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
		FileOutputStream fos = new FileOutputStream(myCaptureFile);
		try {
			fos.write(baos.toByteArray());
		} finally {
			fos.close();
		}
	}

	public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// Returns a bitmap sized to the rotated bounds, with filtering to smooth pixels; the
		// source bitmap is not recycled here.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Writes to the exact path given without creating missing folders, so FileOutputStream throws
	 * FileNotFoundException if the parent folder is absent.
	 */
	public static void saveBitmapToPath(String path, Bitmap bm, int quality) throws IOException {
		if (bm != null) {
			FileOutputStream fos = new FileOutputStream(path);
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bm.compress(Bitmap.CompressFormat.PNG, quality, baos);
				fos.write(baos.toByteArray());
			} finally {
				fos.close();
			}
		}
	}

	/**
	 * Returns null when the file is missing, can't be decoded, or decoding runs out of memory;
	 * these errors are printed, not thrown.
	 */
	public static Bitmap decodeFile(File f) {
		Bitmap b = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(f);
			b = BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException exception) {
			exception.printStackTrace();
		} catch (OutOfMemoryError exception) {
			exception.printStackTrace();
		}finally {
			try {
				// fis is still null if opening failed, so close throws NullPointerException, which
				// the catch of Exception absorbs.
				fis.close();
			} catch (Exception exception2) {
			}
		}
		return b;
	}
}

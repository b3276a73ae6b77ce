/*
 * Stores downloaded Bitmaps under a per-user folder tree and finds them again by URL. A file is
 * named with the decimal hashCode of its URL. Its folder is the type's base directory plus the
 * building id prefix and "_building", or "_update_building" when saving an update. The base lives
 * on external storage when that is mounted, and under the app cache directory otherwise. A
 * successful save recycles the source bitmap, so callers must not draw it after saveBitmapToSdcard
 * returns a path.
 */
package com.alralix.hjms.chat.bitmap;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaveHelper implements BuildingFiles {

    private static String TAG = BitmapSaveHelper.class.getSimpleName();

    /**
     * 将下载过来的图片存入本地
     *
     * @param url       图片地址
     * @param bitmap    图片
     * @param type      Type 1 楼盘信息, Type 2 楼盘详情, Type 3 图片
     * @param prefix    图片的前缀，这里是此楼盘id
     * @param hasUpdate 是否更新楼盘
     */
    public static String saveBitmapToSdcard(String url, Bitmap bitmap, final int type, final String prefix, boolean hasUpdate) {
        // The result is the absolute file path on success, "" when compressAndSave skipped the
        // save or memory ran out, and null when an IOException was thrown.
        String path = null;
        try {
            if (hasUpdate) {
                // Example: type 3, prefix "42" and hasUpdate true give the folder
                // <base>/Corvella2/<user id>/image/42_update_building. The image base already ends
                // in '/', so no separator is added before the prefix.
                path = saveAndGetPath(getSaveDir(type) + prefix + "_update" + "_building", hashFileName(url), bitmap);
            } else {
                path = saveAndGetPath(getSaveDir(type) + prefix + "_building", hashFileName(url), bitmap);
            }
            LogUtil.error(TAG, "saveBitmapToSDcard path : " + url + "  url :" + path + "   fileName : " + hashFileName(url));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Treats its argument as a file path and returns true when the file existed before the delete
     * attempt; the result of File.delete is not checked.
     */
    public static boolean deleteFile(String url) {
        File file = new File(url);
        boolean b = false;
        if (file.exists()) {
            file.delete();
            b = true;

        }
        return b;
    }

    /**
     * Rebuilds the save path with the plain "_building" suffix, so only files saved with hasUpdate
     * false are found. Returns null if the file is absent or can't be decoded.
     */
    public static Bitmap loadBitmap(String url, int type, String prefix) {

        String fileName = hashFileName(url);
        String path = getSaveDir(type) + prefix + "_building" + File.separator + fileName;
        File file = new File(path);

        return BitmapFileUtil.decodeFile(file);

    }

    /**
     * Builds the same path as loadBitmap, without checking that the file exists.
     */
    public static String getBitmapPath(String url, int type, String prefix) {

        String fileName = hashFileName(url);
        return getSaveDir(type) + prefix + "_building" + File.separator + fileName;
    }

    /**
     * These values select the base folder in getSaveDir; any other value falls through to the
     * image folder.
     */
    public static final int TYPE_BUILDING = 1;//楼盘信息
    public static final int TYPE_BUILDING_DETAIL = 2;//楼盘详情
    public static final int TYPE_IMAGE = 3;//图片

    /**
     * Reads the current user's id through HjmsApp on every call, so a user object must be present.
     * Type 1 yields a path ending in building.txt, while types 2 and 3 yield folders ending in
     * '/'.
     */
    public static String getSaveDir(int Type) {
        // 获取SD卡状态，挂载表示可用
        String sdStatus = Environment.getExternalStorageState();
        // The storage state is checked on every call, so the base can switch between external
        // storage and the cache directory if the card is mounted or removed between a save and a
        // later load.
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            if (Type == TYPE_BUILDING) {
                return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Corvella2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/building/building.txt";//SD卡存储地址
            } else if (Type == TYPE_BUILDING_DETAIL) {
                return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Corvella2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/buildingDetail/";
            } else {
                return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Corvella2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/image/";
            }
        } else {
            if (Type == TYPE_BUILDING) {
                return HjmsApp.getInstance().getCacheDirectory() + "/Corvella2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/building/building.txt";
            } else if (Type == TYPE_BUILDING_DETAIL) {
                return HjmsApp.getInstance().getCacheDirectory() + "/Corvella2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/buildingDetail/";
            } else {
                return HjmsApp.getInstance().getCacheDirectory() + "/Corvella2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/image/";
            }
        }
    }

    /**
     * An empty URL, as judged by StringUtils.isEmpty, gives "", which makes compressAndSave skip
     * the save. Because String.hashCode is used, names can start with '-', and different URLs may
     * map to the same file.
     */
    private static String hashFileName(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return "";
        }

        return String.valueOf(fileName.hashCode());
    }

    /**
     * Fixes quality at 60, which PNG ignores, and turns OutOfMemoryError into an empty-string
     * result.
     */
    private static String saveAndGetPath(String dir, String fileName, Bitmap bm) throws IOException {
        try {
            return compressAndSave(dir, fileName, bm, 60);
        } catch (OutOfMemoryError e) {
        }
        return "";
    }

    private static String compressAndSave(String dir, String fileName, Bitmap bm, int quality) throws IOException {
        if (bm == null || StringUtils.isEmpty(dir) || StringUtils.isEmpty(fileName)) {
            return "";
        }

        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File myCaptureFile = new File(dir, fileName);
        FileOutputStream fos = new FileOutputStream(myCaptureFile);
        // close sits inside the try, so a failing close also counts as a failed write.
        boolean written = false;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, quality, baos);
            fos.write(baos.toByteArray());
            fos.close();
            written = true;
        } finally {
            // On any failure the stream is closed quietly and the partial file is deleted, then
            // the original exception or error propagates.
            if (!written) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
                myCaptureFile.delete();
            }
        }
        String fileAbsolutePath = myCaptureFile.getAbsolutePath();
        System.gc();
        // The bitmap is recycled only after a successful write; on failure the caller still holds
        // a usable bitmap.
        if (!bm.isRecycled()) {
            bm.recycle();//回收图片所占的内存
        }
        return fileAbsolutePath;
    }

    /**
     * Rotates by angle degrees and returns a new bitmap, in the same way as
     * BitmapFileUtil.rotateBitmap.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

}

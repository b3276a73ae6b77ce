/*
 * Loads the device's image list in the background and groups it into folders for the picker.
 * onPreExecute shows a progress dialog and stores it on the activity. doInBackground queries
 * MediaStore and builds an ordered map. onPostExecute stores that map on the activity and then
 * asks the activity to show all photos.
 */
package com.alralix.hjms.suggestion;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 扫描相册：在后台按添加时间倒序读出所有图片，按所在文件夹分组，另加一个"所有图片"；完成后显示全部图片。
 * 参数类型为 Object：活动以原始类型 AsyncTask 调用 execute()，传入的是 Object[]。
 */
class LoadAlbumTask extends AsyncTask<Object, Void, Map<String, PhotoFolder>> {

    private static final String ALL_PHOTOS_NAME = "所有图片";

    final PhotoPickerActivity activity;

    LoadAlbumTask(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog = ProgressDialog.show(activity, null, "loading...");
    }

    @Override
    protected Map<String, PhotoFolder> doInBackground(Object... params) {
        // LinkedHashMap keeps insertion order, so the all-photos entry comes first. The other
        // folders follow in the order in which their newest image appears.
        Map<String, PhotoFolder> folders = new LinkedHashMap<>();
        PhotoFolder all = new PhotoFolder(ALL_PHOTOS_NAME);
        folders.put(ALL_PHOTOS_NAME, all);
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column indexes 0 and 1 follow the projection order: file path, then bucket
                    // display name.
                    String path = cursor.getString(0);
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    String bucket = cursor.getString(1);
                    if (TextUtils.isEmpty(bucket)) {
                        bucket = "其他";
                    }
                    // The same PhotoItem object goes into the all-photos list and into its folder,
                    // so both lists share it.
                    PhotoItem item = new PhotoItem(path);
                    all.getPhotoList().add(item);
                    // Folders are keyed by display name only, so two directories with the same
                    // name end up in one folder.
                    PhotoFolder folder = folders.get(bucket);
                    if (folder == null) {
                        folder = new PhotoFolder(bucket);
                        folders.put(bucket, folder);
                    }
                    folder.getPhotoList().add(item);
                }
            }
        } catch (Exception e) {
            // A failure keeps the photos read so far, and the returned map still holds at least
            // the all-photos entry.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return folders;
    }

    @Override
    protected void onPostExecute(Map<String, PhotoFolder> folders) {
        activity.folderMap = folders;
        activity.showAllPhotos();
    }
}

/*
 * Grid click handler that reads the tapped item from the activity's adapter and either opens the
 * camera or records a preview index before opening the preview.
 */
package com.alralix.hjms.suggestion;

import android.view.View;
import android.widget.AdapterView;

/**
 * 相册格子：点"拍照"格打开相机；点图片时记下它在所有图片中的位置，再打开预览（或头像裁剪）。
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final PhotoPickerActivity activity;

    PhotoItemClickListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoItem item = activity.photoAdapter.getItem(position);
        // A null item means the camera cell.
        if (item == null) {
            activity.openCamera();
            return;
        }
        // indexOf gives -1 for a path not in allPhotoPaths; the clamp makes the preview start at
        // the first photo.
        activity.previewIndex = Math.max(0, activity.allPhotoPaths.indexOf(item.getPath()));
        activity.openPreview(item);
    }
}

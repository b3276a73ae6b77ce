/*
 * Forwards a click to the activity's showFolderList, passing the folder list given at
 * construction.
 */
package com.alralix.hjms.suggestion;

import android.view.View;

import java.util.List;

/**
 * 相册：点底部的文件夹名，弹出/收起文件夹列表。
 */
class FolderShowListener implements View.OnClickListener {

    final PhotoPickerActivity activity;
    final List<PhotoFolder> folders;

    FolderShowListener(PhotoPickerActivity activity, List<PhotoFolder> folders) {
        this.activity = activity;
        this.folders = folders;
    }

    @Override
    public void onClick(View v) {
        // The list is held by reference, so folders added to it after construction are passed as
        // well.
        activity.showFolderList(folders);
    }
}

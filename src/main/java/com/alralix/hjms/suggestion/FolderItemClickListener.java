/*
 * Handles a tap in the folder list. It moves the selection mark to the tapped folder and refreshes
 * the list. It then shows that folder's name and photos in the activity and closes the list.
 */
package com.alralix.hjms.suggestion;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * 相册文件夹列表：选中一个文件夹，标上勾，底部显示它的名字，格子只显示它的图片，然后收起列表。
 */
class FolderItemClickListener implements AdapterView.OnItemClickListener {

    final PhotoPickerActivity activity;
    final List<PhotoFolder> folders;
    final FolderAdapter folderAdapter;

    FolderItemClickListener(PhotoPickerActivity activity, List<PhotoFolder> folders, FolderAdapter folderAdapter) {
        this.activity = activity;
        this.folders = folders;
        this.folderAdapter = folderAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every folder is cleared first, so exactly one folder is marked after the tap.
        for (PhotoFolder folder : folders) {
            folder.setIsSelected(false);
        }
        // position indexes this list, so the adapter must show the folders in the same order as
        // folders.
        PhotoFolder folder = folders.get(position);
        folder.setIsSelected(true);
        folderAdapter.notifyDataSetChanged();
        activity.folderNameText.setText(folder.getName());
        activity.showFolder(folder);
        activity.toggleFolderList();
    }
}

/*
 * Adds folder list calls to the base view and data callbacks: item click handling, refreshing,
 * selecting a folder by id and showing its name.
 */
package com.alralix.hjms.mvp.view.album;

import android.widget.AdapterView;

import com.alralix.hjms.mvp.view.BaseMvpView;
import com.alralix.hjms.mvp.view.MvpCallback;

public interface FolderView extends BaseMvpView, MvpCallback {

    void setItemClickListener(AdapterView.OnItemClickListener listener);

    void refreshFolders();

    void selectFolder(long id);

    void setFolderName(String name);
}

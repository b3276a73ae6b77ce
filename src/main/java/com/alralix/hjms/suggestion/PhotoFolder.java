/*
 * Plain holder for one album folder: a name fixed at construction, a photo list created empty, and
 * a selected flag for the folder list.
 */
package com.alralix.hjms.suggestion;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册的一个文件夹：名称、其中的图片，以及在文件夹列表里是否为当前选中的那个。
 */
public class PhotoFolder {

    private String name;
    private List<PhotoItem> photoList = new ArrayList<>();
    private boolean selected;

    public PhotoFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the list itself, so whoever builds the folder fills it by adding to this list.
     */
    public List<PhotoItem> getPhotoList() {
        return photoList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }
}

/*
 * Immutable record of one album photo, holding only its local file path.
 */
package com.alralix.hjms.suggestion;

/**
 * 相册里的一张图片，只记它的本地路径。
 */
public class PhotoItem {

    private String path;

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

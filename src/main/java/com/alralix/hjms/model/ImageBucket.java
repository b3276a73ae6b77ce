/*
 * Groups one folder's images: a count starting at 0, a name, a selection flag starting false and a
 * list left null until assigned.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.List;

/*保存照片目录下的所有图片信息*/
public class ImageBucket implements Serializable {
    private static final long serialVersionUID = -2542565827190291322L;

	public int count = 0;
    public String bucketName;
    public boolean selected = false;
    public List<ImageItem> imageList;
}

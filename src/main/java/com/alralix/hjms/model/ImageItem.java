/*
 * One image in a folder, with its id, thumbnail and source paths and a selection flag that starts
 * false.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

//标注照片目录下 每张图片的信息
public class ImageItem implements Serializable{
	
	private static final long serialVersionUID = -7188270558443739436L;
	public String imageId;
    public String thumbnailPath;
    public String sourcePath;
    public boolean isSelected = false;

}

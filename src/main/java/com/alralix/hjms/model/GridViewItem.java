/*
 * Pairs an int image id with the text shown under that image.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class GridViewItem implements Serializable {

    private static final long serialVersionUID = 8714360240911797578L;
    //imageView对应的id
    private int imageId ;
    //imageView下的文字
    private String imageName;

    /**
     * Stores both values as given, without checking whether the id points to a real image.
     */
    public GridViewItem(int imageId, String imageName) {
        super();
        this.imageId = imageId;
        this.imageName = imageName;
    }

    /**
     * Leaves imageId at 0 and imageName null until the setters run.
     */
    public GridViewItem(){}

    public int getImageId() {
        return imageId;
    }
    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
    public String getImageName() {
        return imageName;
    }
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
    @Override
    public String toString() {
        return "GridViewIndex [imageId=" + imageId + ", imageName="
                + imageName + "]";
    }

}

/*
 * Holds one home-page ad as three text fields: an image URL, a redirect URL and a description.
 * Each field is read and written through plain accessors.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

/**
 * 首页广告
 */
public class AdItem implements Serializable {

    /**
     * Fixed at 1L; changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String imgUrl;
    private String redirectUrl;
    private String description;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

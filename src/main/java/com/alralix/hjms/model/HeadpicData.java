/*
 * Holds a single picture URL String, stored as given.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class HeadpicData implements Serializable {
    private static final long serialVersionUID = 13373234129115210L;
    private String headpicUrl;// 头像链接地址

    public String getHeadpicUrl() {
        return headpicUrl;
    }

    public void setHeadpicUrl(String headpicUrl) {
        this.headpicUrl = headpicUrl;
    }
}

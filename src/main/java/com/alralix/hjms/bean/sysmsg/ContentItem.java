/*
 * Serializable pair of a numeric id and a title with a no-argument constructor and accessors. The
 * id reads 0 and the title null until set.
 */
package com.alralix.hjms.bean.sysmsg;

import java.io.Serializable;

public class ContentItem implements Serializable {

    private static final long serialVersionUID = -1543118635120444538L;

    private int id;
    private String title;

    public ContentItem() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}

/*
 * Serializable int id and display name for one filter choice, set and read through plain
 * accessors.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 户型筛选项
 */
public class BedroomItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive int, so an unset id reads as 0.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

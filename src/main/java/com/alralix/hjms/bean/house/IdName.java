/*
 * Serializable pair of an int id and a String name; an id that was never set reads as 0, the int
 * default.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 看房车等 id/名称筛选项
 */
public class IdName implements Serializable {

    private static final long serialVersionUID = 1L;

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

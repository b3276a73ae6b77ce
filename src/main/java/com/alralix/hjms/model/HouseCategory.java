/*
 * Holds the int id and the name of one category, with getters, setters and a toString.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

/**
 * 实体类
 * 房屋风格类型
 */
public class HouseCategory implements Serializable {
    /**
     * 此类为‘房屋风格类型’
     * id：分类id
     * name:分类名称
     */

    private static final long serialVersionUID = 6226082969506126989L;

    /**
     * An int, so an unset id reads as 0.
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

    /**
     * Prints both fields under the label HouseCategory, with a null name shown as "null".
     */
    @Override
    public String toString() {
        return "HouseCategory [id=" + id + ", name=" + name + "]";
    }

}

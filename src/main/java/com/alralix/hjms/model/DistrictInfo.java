/*
 * Holds the numeric id and the name of one district.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class DistrictInfo implements Serializable {
    private static final long serialVersionUID = 1112159059056035386L;
    /**
     * Being an int, an unset id reads as 0, which cannot be told apart from a real id of 0.
     */
    private int id;//        区域ID
    private String name;//        区域名称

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
     * The printed label is fixed text, not taken from the class name.
     */
    @Override
    public String toString() {
        return "DistrictLMap [id=" + id + ", name=" + name + "]";
    }
}

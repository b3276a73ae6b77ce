/*
 * Serializable entry with an int id, a name and an estateCount held as a String, so the count must
 * be parsed before any arithmetic; all three fields are set through plain setters.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 区域下的板块
 */
public class PlateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String estateCount;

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

    public String getEstateCount() {
        return estateCount;
    }

    public void setEstateCount(String estateCount) {
        this.estateCount = estateCount;
    }
}

/*
 * Serializable option with public id and name fields and setters but no getters, so readers access
 * the fields directly.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 售价筛选项
 */
public class PriceOption implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}

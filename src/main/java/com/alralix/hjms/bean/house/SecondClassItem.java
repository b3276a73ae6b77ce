/*
 * Filter entry with an int id, a name and an optional estate count, set only through its
 * constructors and read through getters.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 二级筛选项（板块）
 */
public class SecondClassItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String estateCount;

    /**
     * The two-argument form leaves estateCount null.
     */
    public SecondClassItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The count is kept as a String, exactly as passed.
     */
    public SecondClassItem(int id, String name, String estateCount) {
        this.id = id;
        this.name = name;
        this.estateCount = estateCount;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEstateCount() {
        return estateCount;
    }
}

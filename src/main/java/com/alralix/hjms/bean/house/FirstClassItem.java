/*
 * Filter entry built once through its constructor, holding an int id, a name and a list of
 * SecondClassItem children, with getters and no setters.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;
import java.util.List;

/**
 * 一级筛选项（区域）
 */
public class FirstClassItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private List<SecondClassItem> secondList;

    /**
     * The list reference is kept as passed, so it may be null, and later changes to that list show
     * through getSecondList.
     */
    public FirstClassItem(int id, String name, List<SecondClassItem> secondList) {
        this.id = id;
        this.name = name;
        this.secondList = secondList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SecondClassItem> getSecondList() {
        return secondList;
    }
}

/*
 * Holds two lists: layout entries as IdNameEntry and type entries as IdNamePair. Each getter
 * creates and stores its own empty list on first access when none was set.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LayoutTypeData implements Serializable {
    private static final long serialVersionUID = 6242965593693891179L;

    /**
     * 楼盘户型list
     */
    private List<IdNameEntry> layoutList;

    /**
     * 楼盘板块类型list
     */
    private List<IdNamePair> typeList;

    /**
     * The list created here stays in the field, so items added through the returned list remain in
     * this object.
     */
    public List<IdNameEntry> getLayoutList() {
        if (layoutList == null) {
            layoutList = new ArrayList<IdNameEntry>();
        }
        return layoutList;
    }

    public void setLayoutList(List<IdNameEntry> layoutList) {
        this.layoutList = layoutList;
    }

    /**
     * Same lazy creation as the layout list, kept separate, so setting one list leaves the other
     * untouched.
     */
    public List<IdNamePair> getTypeList() {
        if (typeList == null) {
            typeList = new ArrayList<IdNamePair>();
        }
        return typeList;
    }

    public void setTypeList(List<IdNamePair> typeList) {
        this.typeList = typeList;
    }

}

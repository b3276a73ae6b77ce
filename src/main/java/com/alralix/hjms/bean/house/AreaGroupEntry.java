/*
 * Serializable wrapper for one map area group, holding its AreaDocList; getDoclist creates and
 * stores an empty list object when none is set.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 地图区域分组
 */
public class AreaGroupEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private AreaDocList doclist;

    public AreaDocList getDoclist() {
        if (doclist == null) {
            doclist = new AreaDocList();
        }
        return doclist;
    }

    public void setDoclist(AreaDocList doclist) {
        this.doclist = doclist;
    }
}

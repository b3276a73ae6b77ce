/*
 * Serializable page of district documents inside one map area group: a hit count kept as text and
 * the DistrictDoc list itself.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图区域分组下的文档列表
 */
public class AreaDocList implements Serializable {

    private static final long serialVersionUID = 1L;

    private String numFound;
    private List<DistrictDoc> docs;

    public String getNumFound() {
        return numFound;
    }

    public void setNumFound(String numFound) {
        this.numFound = numFound;
    }

    public List<DistrictDoc> getDocs() {
        // Created on first read and stored, so callers may loop over or add to it without a null
        // check.
        if (docs == null) {
            docs = new ArrayList<DistrictDoc>();
        }
        return docs;
    }

    public void setDocs(List<DistrictDoc> docs) {
        this.docs = docs;
    }
}

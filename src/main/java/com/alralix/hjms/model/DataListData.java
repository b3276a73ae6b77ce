/*
 * Holds a list of CustomerDetailInfo entries as a serializable data block.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataListData implements Serializable {
    private static final long serialVersionUID = 1790693136136147119L;
    private List<CustomerDetailInfo> dataList;

    /**
     * Creates and stores an empty ArrayList on first access when none was set, so later additions
     * go into this object's own list.
     */
    public List<CustomerDetailInfo> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<CustomerDetailInfo>();
        }
        return dataList;
    }

    public void setDataList(List<CustomerDetailInfo> dataList) {
        this.dataList = dataList;
    }
}

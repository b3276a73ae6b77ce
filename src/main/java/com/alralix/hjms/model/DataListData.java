package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataListData implements Serializable {
    private static final long serialVersionUID = 1790693136136147119L;
    private List<CustomerInfo3> dataList;

    /**
     * Never returns null; a missing list is replaced by a stored empty ArrayList.
     */
    public List<CustomerInfo3> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<CustomerInfo3>();
        }
        return dataList;
    }

    public void setDataList(List<CustomerInfo3> dataList) {
        this.dataList = dataList;
    }
}

/*
 * Holds the building list for a fast-report response, plus a count kept as text.
 */
package com.alralix.hjms.model.building;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FastReportData implements Serializable{

    private static final long serialVersionUID = 1L;

    private List<FastReportBuildingBean> dataList;//楼盘列表

    private String count;//总数

    /**
     * Never returns null; an empty ArrayList is created and kept on the first read.
     */
    public List<FastReportBuildingBean> getDataList() {
        if(dataList==null){
            dataList=new ArrayList<>();
        }
        return dataList;
    }


    public void setDataList(List<FastReportBuildingBean> dataList) {
        this.dataList = dataList;
    }

    public String getCount() {
        return count;
    }

    /**
     * The count is a String and is not derived from dataList, so the two can differ.
     */
    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "FastReportData [dataList=" + dataList + ", count=" + count + "]";
    }
}

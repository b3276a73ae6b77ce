/*
 * Holds the outcome of one report request: two counts, a list of failures and a customer profile
 * id. ReportBaseData carries it as its data.
 */
package com.alralix.hjms.model.building;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportData implements Serializable {

    private static final long serialVersionUID = 1L;

    //总共请求报备楼盘个数
    private int count;

    //报备成功个数
    private int successCount;


    //失败信息

    private List<FailBuilding> failBuildingList ;

    /**
     * Held as text and not tied to the counts; it stays null until set.
     */
    private String custProfileId;

    /**
     * Both counts are ints that default to 0. Nothing checks that successCount stays within count,
     * or that the failure list matches the difference: count 3 with successCount 2 does not force
     * one FailBuilding entry.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    /**
     * Lazily replaces null with a stored empty list, so a response without failures still yields a
     * list that can be iterated.
     */
    public List<FailBuilding> getFailBuildingList() {
        if(failBuildingList==null){
            failBuildingList=new ArrayList<>();
        }
        return failBuildingList;
    }

    public void setFailBuildingList(List<FailBuilding> failBuildingList) {
        this.failBuildingList = failBuildingList;
    }

    public String getCustProfileId() {
        return custProfileId;
    }

    public void setCustProfileId(String custProfileId) {
        this.custProfileId = custProfileId;
    }

    @Override
    public String toString() {
        return "ReportData{" +
                "count=" + count +
                ", successCount=" + successCount +
                ", custProfileId='" + custProfileId + '\'' +
                ", failBuildingList=" + failBuildingList +
                '}';
    }
}

/*
 * Serializable record of one customer entry for a car booking: building and customer ids, booking
 * count, time type and time, operation type, and a phone list. Most values are strings, but
 * trystCarTime is an int. getPhoneList differs from the other accessors because it changes state,
 * making sure the list holds at least one entry.
 */
package com.alralix.hjms.orderca;

import com.alralix.hjms.model.PhoneBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 客户约车
 *
 */
public class OrderCarBean implements Serializable{
    
    private static final long serialVersionUID = 1L;
    //客户电话
    private ArrayList<PhoneBean> phoneList;
    //楼盘名
    private String buildingName;
    //约车数
    private String trystCar;
    //楼盘-客户编号
    private String buildingCustomerId;
    //客户编号
    private String customerId;
    //客户姓名
    private String name;
    //楼盘编号
    private String buildingId;
    //约车时间类型
    private String trystTimeType;
    //约车时间
    private int trystCarTime;
    //操作类型
    private String optType;
    
    /**
     * Returns the stored list itself, so changes a caller makes persist. A null field becomes a
     * new list, and an empty list, including one passed to setPhoneList, gets one PhoneBean
     * appended with empty hidingPhone and totalPhone. Example: after setPhoneList(new
     * ArrayList<PhoneBean>()), getPhoneList().size() is 1, and that placeholder stays in the list.
     */
    public ArrayList<PhoneBean> getPhoneList() {
        if (phoneList == null) {
            phoneList = new ArrayList<PhoneBean>();
        }
        // 保证至少有一个空电话项
        if (phoneList.size() == 0) {
            PhoneBean phoneBean = new PhoneBean();
            phoneBean.setHidingPhone("");
            phoneBean.setTotalPhone("");
            phoneList.add(phoneBean);
        }
        return phoneList;
    }
    public void setPhoneList(ArrayList<PhoneBean> phoneList) {
        this.phoneList = phoneList;
    }
    public String getBuildingName() {
        return buildingName;
    }
    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }
    public String getTrystCar() {
        return trystCar;
    }
    public void setTrystCar(String trystCar) {
        this.trystCar = trystCar;
    }
    public String getBuildingCustomerId() {
        return buildingCustomerId;
    }
    public void setBuildingCustomerId(String buildingCustomerId) {
        this.buildingCustomerId = buildingCustomerId;
    }
    public String getCustomerId() {
        return customerId;
    }
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getBuildingId() {
        return buildingId;
    }
    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }
    public String getTrystTimeType() {
        return trystTimeType;
    }
    public void setTrystTimeType(String trystTimeType) {
        this.trystTimeType = trystTimeType;
    }
    public int getTrystCarTime() {
        return trystCarTime;
    }
    public void setTrystCarTime(int trystCarTime) {
        this.trystCarTime = trystCarTime;
    }
    public String getOptType() {
        return optType;
    }
    public void setOptType(String optType) {
        this.optType = optType;
    }
    @Override
    public String toString() {
        return "OrderCarBean [phoneList=" + phoneList + ", buildingName="
                + buildingName + ", trystCar=" + trystCar
                + ", buildingCustomerId=" + buildingCustomerId + ", customerId="
                + customerId + ", name=" + name + ", buildingId=" + buildingId
                + ", trystTimeType=" + trystTimeType + ", trystCarTime="
                + trystCarTime + ", optType=" + optType + "]";
    }

}

package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Customer detail payload. Every list getter stores an empty list in place of null, and
 * getPhoneList also inserts a placeholder entry.
 */
public class CustomerDetail implements Serializable {

    private static final long serialVersionUID = -6185933581702181964L;

    /**
     * An int count, so it reads 0 when unset.
     */
    private int count;
    /**
     * Boxed Boolean that stays null unless set. Using it directly in a condition throws
     * NullPointerException when null.
     */
    private Boolean hasRemind;

    /**
     * 客户名字
     */
    private String customerName;
    private String custSource;
    private String custSourceLabel;
    private String managerAllocation;
    private String managerAllocationText;
    private String managerAllocationTime;
    /**
     * 客户证件号
     */
    private String cardId;
    /**
     * 价格区间
     */
    private String expect;

    /**
     * Nullable Doubles. Nothing here checks that priceMin does not exceed priceMax.
     */
    private Double priceMin;
    private Double priceMax;


    /**
     * 电话号码
     */
    private List<PhoneInfo> phoneList;
    /**
     * 备注
     */
    private String remark;
    /**
     * 性别
     */
    private String sex;

    /**
     * 客户群组
     */
    private List<CustomerGroup2> groupList;
    /**
     * 楼盘推荐记录
     */
    private List<CustomerDetailsData> buildingList;
    /**
     * 客户跟踪记录
     */
    private List<TrackRecord> customerTrackList;

    private List<CustomerDetailsArea> areaList;

    private List<IdNameItem> bedroomNum;

    private List<IdNameOption> typeList;

    /**
     * 列表为空时补一条空号码
     */
    public List<PhoneInfo> getPhoneList() {
        if (phoneList == null) {
            phoneList = new ArrayList<>();
        }
        // For example, a server list with zero phones reads as size 1 here. Index 0 always exists,
        // holding empty hiding and total phone strings.
        if (phoneList.size() == 0) {
            PhoneInfo item = new PhoneInfo();
            item.setHidingPhone("");
            item.setTotalPhone("");
            // The placeholder goes into the stored list itself, so it remains for later reads and
            // serialization. If that list came from setPhoneList, the caller's own list is
            // changed, and an unmodifiable list throws UnsupportedOperationException here.
            phoneList.add(item);
        }
        return phoneList;
    }

    /**
     * Null or an empty list is allowed; the next getPhoneList call fills it with the placeholder
     * entry.
     */
    public void setPhoneList(List<PhoneInfo> phoneList) {
        this.phoneList = phoneList;
    }

    /**
     * The other list getters only replace null with a stored empty list. Unlike getPhoneList, they
     * add nothing to an empty list.
     */
    public List<CustomerGroup2> getGroupList() {
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        return groupList;
    }

    public void setGroupList(List<CustomerGroup2> groupList) {
        this.groupList = groupList;
    }

    public List<IdNameItem> getBedroomNum() {
        if (bedroomNum == null) {
            bedroomNum = new ArrayList<>();
        }
        return bedroomNum;
    }

    public void setBedroomNum(List<IdNameItem> bedroomNum) {
        this.bedroomNum = bedroomNum;
    }


    public List<CustomerDetailsData> getBuildingList() {
        if (buildingList == null) {
            buildingList = new ArrayList<>();
        }
        return buildingList;
    }

    public void setBuildingList(List<CustomerDetailsData> buildingList) {
        this.buildingList = buildingList;
    }


    public List<TrackRecord> getCustomerTrackList() {
        if (customerTrackList == null) {
            customerTrackList = new ArrayList<>();
        }
        return customerTrackList;
    }

    public void setCustomerTrackList(List<TrackRecord> customerTrackList) {
        this.customerTrackList = customerTrackList;
    }


    public List<CustomerDetailsArea> getAreaList() {
        if (areaList == null) {
            areaList = new ArrayList<>();
        }
        return areaList;
    }

    public void setAreaList(List<CustomerDetailsArea> areaList) {
        this.areaList = areaList;
    }


    public List<IdNameOption> getTypeList() {
        if (typeList == null) {
            typeList = new ArrayList<>();
        }
        return typeList;
    }

    public void setTypeList(List<IdNameOption> typeList) {
        this.typeList = typeList;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }


    public Double getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(Double priceMin) {
        this.priceMin = priceMin;
    }

    public Double getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(Double priceMax) {
        this.priceMax = priceMax;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }


    public String getExpect() {
        return expect;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public Boolean getHasRemind() {
        return hasRemind;
    }

    public void setHasRemind(Boolean hasRemind) {
        this.hasRemind = hasRemind;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getManagerAllocation() {
        return managerAllocation;
    }

    public void setManagerAllocation(String managerAllocation) {
        this.managerAllocation = managerAllocation;
    }

    public String getManagerAllocationText() {
        return managerAllocationText;
    }

    public void setManagerAllocationText(String managerAllocationText) {
        this.managerAllocationText = managerAllocationText;
    }

    public String getManagerAllocationTime() {
        return managerAllocationTime;
    }

    public void setManagerAllocationTime(String managerAllocationTime) {
        this.managerAllocationTime = managerAllocationTime;
    }

    public String getCustSource() {
        return custSource;
    }

    public void setCustSource(String custSource) {
        this.custSource = custSource;
    }

    public String getCustSourceLabel() {
        return custSourceLabel;
    }

    public void setCustSourceLabel(String custSourceLabel) {
        this.custSourceLabel = custSourceLabel;
    }

    /**
     * Reads the fields directly rather than through the getters, so unset lists print as null and
     * no placeholder phone is added.
     */
    @Override
    public String toString() {
        return "GetCustomerDetailsBycustIdData{" +
                "count=" + count +
                ", hasRemind=" + hasRemind +
                ", customerName='" + customerName + '\'' +
                ", custSource='" + custSource + '\'' +
                ", custSourceLabel='" + custSourceLabel + '\'' +
                ", managerAllocation='" + managerAllocation + '\'' +
                ", managerAllocationText='" + managerAllocationText + '\'' +
                ", managerAllocationTime='" + managerAllocationTime + '\'' +
                ", cardId='" + cardId + '\'' +
                ", expect='" + expect + '\'' +
                ", priceMin=" + priceMin +
                ", priceMax=" + priceMax +
                ", phoneList=" + phoneList +
                ", remark='" + remark + '\'' +
                ", sex='" + sex + '\'' +
                ", groupList=" + groupList +
                ", buildingList=" + buildingList +
                ", customerTrackList=" + customerTrackList +
                ", areaList=" + areaList +
                ", bedroomNum=" + bedroomNum +
                ", typeList=" + typeList +
                '}';
    }
}

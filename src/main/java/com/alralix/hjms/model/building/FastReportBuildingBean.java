/*
 * Describes one building in the report list: its id, name, district, distance, commission and
 * tags, flags for customer phone and visit access, an organisation type and text, visit info, and
 * linked confirmation beans. Values are plain strings with no parsing. FastReportData holds a list
 * of these. Most fields are public, so they can be read or written directly, bypassing the
 * accessors.
 */
package com.alralix.hjms.model.building;

import com.alralix.hjms.bean.house.ConfirmListBean;
import com.alralix.hjms.bean.house.VisitInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一键报备楼盘列表信息
 */
public class FastReportBuildingBean implements Serializable{

    private static final long serialVersionUID = 1L;

    public String buildingId;//楼盘id

    public String buildingName;//楼盘名字

    public String district;//楼盘区域

    public String distance;//楼盘距离

    public String commission;//楼盘佣金

    /**
     * The pipe must be escaped when these tags are split with String.split, because its argument
     * is a regular expression.
     */
    public String featureTag;//楼盘标签 用竖杠|分隔

    /**
     * The flags are stored as text; nothing here checks that they are "1" or "0", so other values
     * pass through unchanged.
     */
    public String customerTelType;//是否能访问客户号码 1能 0不能

    public String customerVisitEnable;//是否能用400电话访问 1能 0不能

    public String mechanismType;//机构类型 0或1，显示logo用

    public String mechanismText;//机构显示文字

    public String customerVisitText;//不让访问的显示字符

    /**
     * This field is public, so reading it directly may give null even though getVisitInfo never
     * does.
     */
    public VisitInfo visitInfo;//访问模式

    /**
     * The single linked entry and the list form below are separate fields, and nothing here keeps
     * them consistent with each other.
     */
    private ConfirmListBean confirmListBean;//联动楼盘

    private List<ConfirmListBean> confirmListBeans;// 联动楼盘

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getFeatureTag() {
        return featureTag;
    }

    public void setFeatureTag(String featureTag) {
        this.featureTag = featureTag;
    }

    public String getCustomerVisitEnable() {
        return customerVisitEnable;
    }

    public void setCustomerVisitEnable(String customerVisitEnable) {
        this.customerVisitEnable = customerVisitEnable;
    }

    public String getCustomerVisitText() {
        return customerVisitText;
    }

    public void setCustomerVisitText(String customerVisitText) {
        this.customerVisitText = customerVisitText;
    }

    public String getCustomerTelType() {
        return customerTelType;
    }

    public void setCustomerTelType(String customerTelType) {
        this.customerTelType = customerTelType;
    }

    /**
     * Lazily creates and keeps an empty VisitInfo, so callers can set its fields without a null
     * check.
     */
    public VisitInfo getVisitInfo() {
        if(visitInfo==null){
            visitInfo=new VisitInfo();
        }
        return visitInfo;
    }


    public void setVisitInfo(VisitInfo visitInfo) {
        this.visitInfo = visitInfo;
    }

    /**
     * Uses the same lazy pattern: a default ConfirmListBean is created and stored on the first
     * read, and it then appears in toString instead of null.
     */
    public ConfirmListBean getConfirmListBean() {
        if(confirmListBean==null){
            confirmListBean=new ConfirmListBean();
        }
        return confirmListBean;
    }

    public void setConfirmListBean(ConfirmListBean confirmListBean) {
        this.confirmListBean = confirmListBean;
    }

    /**
     * Returns a stored, modifiable ArrayList created on demand; entries added to it remain in this
     * bean.
     */
    public List<ConfirmListBean> getConfirmListBeans() {
        if(confirmListBeans==null){
            confirmListBeans=new ArrayList<>();
        }
        return confirmListBeans;
    }

    public void setConfirmListBeans(List<ConfirmListBean> confirmListBeans) {
        this.confirmListBeans = confirmListBeans;
    }

    public String getMechanismType() {
        return mechanismType;
    }

    public void setMechanismType(String mechanismType) {
        this.mechanismType = mechanismType;
    }

    public String getMechanismText() {
        return mechanismText;
    }

    public void setMechanismText(String mechanismText) {
        this.mechanismText = mechanismText;
    }

    /**
     * Reads the fields directly, so visitInfo and the confirmation fields print null until their
     * getters have run.
     */
    @Override
    public String toString() {
        return "FastReportBuildingBean [buildingId=" + buildingId + ", buildingName=" + buildingName + ", district="
                + district + ", distance=" + distance + ", commission=" + commission + ", featureTag=" + featureTag
                + ", customerTelType=" + customerTelType + ", customerVisitEnable=" + customerVisitEnable + ", mechanismType=" + mechanismType+  ", mechanismText=" + mechanismText+", customerVisitText=" + customerVisitText + ", visitInfo=" + visitInfo + ", confirmListBean="
                + confirmListBean + ", confirmListBeans=" + confirmListBeans + "]";
    }
}

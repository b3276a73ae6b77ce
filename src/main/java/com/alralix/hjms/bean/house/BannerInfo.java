/*
 * Plain data carrier for one estate card: an id, display text, pricing, flag and commission
 * fields, all filled through setters and read back unchanged. Every field except id is a String,
 * so numbers and flags arrive and leave as text with no parsing, range check or default. Getters
 * return null for any field never set, and no getter creates a value.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 热门/收藏/推荐楼盘列表项
 */
public class BannerInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive long, so an entry whose id was never set reads as 0 rather than null; test for 0
     * if an unset id matters.
     */
    private long id;
    private String name;
    private String url;
    private String districtName;
    private String plateName;
    /**
     * Kept as text; this class fixes no unit and does no numeric conversion, and comparing two
     * such values as strings puts "10" before "9".
     */
    private String distance;
    /**
     * Three separate price strings; none is derived from another here, so a setter on one leaves
     * the other two unchanged.
     */
    private String price;
    private String priceValue;
    private String priceLabel;
    /**
     * Segment strings are stored whole; any range they describe is not split or validated.
     */
    private String bedroomSegment;
    private String saleAreaSegment;
    private String featureTag;
    private String dynamicMsg;
    /**
     * Flag fields are Strings rather than booleans, so callers compare text, and an unset flag is
     * null, not false.
     */
    private String isHot;
    private String isNew;
    private String isSpecialPrice;
    /**
     * Stored as given; no allowed set of values is checked.
     */
    private String agencyReportType;
    /**
     * The commission group of type, begin, end and display text is independent: setting begin or
     * end does not update commissionDisplay.
     */
    private String commissionType;
    private String commissionBegin;
    private String commissionEnd;
    private String commissionDisplay;
    /**
     * Free text; no status value is checked or mapped in this class.
     */
    private String status;
    /**
     * Another text flag that is null when absent, so calling equals on it directly throws
     * NullPointerException; compare from the constant side.
     */
    private String customerVisitEnable;
    /**
     * mechanismType and mechanismText are set separately; nothing keeps them in step.
     */
    private String mechanismType;
    private String mechanismText;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceValue() {
        return priceValue;
    }

    public void setPriceValue(String priceValue) {
        this.priceValue = priceValue;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public String getBedroomSegment() {
        return bedroomSegment;
    }

    public void setBedroomSegment(String bedroomSegment) {
        this.bedroomSegment = bedroomSegment;
    }

    public String getSaleAreaSegment() {
        return saleAreaSegment;
    }

    public void setSaleAreaSegment(String saleAreaSegment) {
        this.saleAreaSegment = saleAreaSegment;
    }

    public String getFeatureTag() {
        return featureTag;
    }

    public void setFeatureTag(String featureTag) {
        this.featureTag = featureTag;
    }

    public String getDynamicMsg() {
        return dynamicMsg;
    }

    public void setDynamicMsg(String dynamicMsg) {
        this.dynamicMsg = dynamicMsg;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getIsSpecialPrice() {
        return isSpecialPrice;
    }

    public void setIsSpecialPrice(String isSpecialPrice) {
        this.isSpecialPrice = isSpecialPrice;
    }

    public String getAgencyReportType() {
        return agencyReportType;
    }

    public void setAgencyReportType(String agencyReportType) {
        this.agencyReportType = agencyReportType;
    }

    public String getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(String commissionType) {
        this.commissionType = commissionType;
    }

    public String getCommissionBegin() {
        return commissionBegin;
    }

    public void setCommissionBegin(String commissionBegin) {
        this.commissionBegin = commissionBegin;
    }

    public String getCommissionEnd() {
        return commissionEnd;
    }

    public void setCommissionEnd(String commissionEnd) {
        this.commissionEnd = commissionEnd;
    }

    public String getCommissionDisplay() {
        return commissionDisplay;
    }

    public void setCommissionDisplay(String commissionDisplay) {
        this.commissionDisplay = commissionDisplay;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCustomerVisitEnable() {
        return customerVisitEnable;
    }

    public void setCustomerVisitEnable(String customerVisitEnable) {
        this.customerVisitEnable = customerVisitEnable;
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

    /**
     * Last accessor; like every setter here it stores the reference as is, with no trimming or
     * null check.
     */
    public void setMechanismText(String mechanismText) {
        this.mechanismText = mechanismText;
    }
}

/*
 * Data carrier for one estate in a list, mixing public fields read and written directly with
 * private fields reached only through accessors. Some public fields have getters and none has a
 * setter, so code assigns them by field access; each private field has a getter and a setter.
 * Values are stored as received, with no parsing of the String fields.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 楼盘列表项
 */
public class Building implements Serializable {

    private static final long serialVersionUID = 1L;

    public long id;// 楼盘id
    public String name;// 楼盘名称
    public String url;// 缩略图
    public String address;// 楼盘位置
    public String distance;// 距离(km)
    /**
     * Text only; it is not tied to priceValue or priceLabel below, which are stored separately.
     */
    public String price;
    public String featureTag;// 楼盘标签
    /**
     * No accessor exists for this field, so it is read and written only by direct field access.
     */
    public String commissionStandard;
    public String commissionType;// 1:万 0:百分比 2:百分比+万
    public String commissionBegin;
    public String commissionEnd;
    public String status;// process/expired/finished
    public String favorite;// 1已收藏 0未收藏
    /**
     * Primitive doubles: an estate without coordinates reads 0.0, 0.0 rather than null, so check
     * for that before placing a point.
     */
    public double latitude;
    public double longitude;
    public String recommendationNum;// 推荐数
    /**
     * Counts kept as text like recommendationNum, unlike shipAgencyNum, which is an int and
     * defaults to 0.
     */
    public String visitNum;
    public String signNum;
    public int shipAgencyNum;
    public String customerTelType;// 1需要完整号码
    public String customerVisitEnable;// 1可填到访信息
    public String mechanismType;// 1需要选择确客
    public String mechanismText;
    public String mapImgUrl;// 楼盘位置静态图

    /**
     * From here on fields are private and each has a getter and setter; nothing ties them to the
     * public fields above.
     */
    private String districtName;
    private String plateName;
    private String priceValue;
    private String priceLabel;
    private String bedroomSegment;
    private String saleAreaSegment;
    private String dynamicMsg;
    private String isHot;
    private String isNew;
    private String isSpecialPrice;
    private String agencyReportType;
    private String commissionDisplay;

    /**
     * Getters below cover only some public fields; fields such as price, favorite or latitude have
     * none.
     */
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getCommissionType() {
        return commissionType;
    }

    public String getCommissionBegin() {
        return commissionBegin;
    }

    public String getCommissionEnd() {
        return commissionEnd;
    }

    public String getStatus() {
        return status;
    }

    public String getMapImgUrl() {
        return mapImgUrl;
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

    public String getCommissionDisplay() {
        return commissionDisplay;
    }

    /**
     * As with the other setters, the value is stored as given with no check.
     */
    public void setCommissionDisplay(String commissionDisplay) {
        this.commissionDisplay = commissionDisplay;
    }
}

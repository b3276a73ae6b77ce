/*
 * Serializable record describing one unit listing: layout name and building, room counts, four
 * area figures, decoration, orientation, an image location, sale status, regular total and unit
 * prices, and a discounted price pair with its start and end times. Every field is a String with a
 * plain getter and setter, so numbers and times must be parsed by the caller, and no relation
 * between fields is enforced.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 楼盘房源
 */
public class House implements Serializable {

    /**
     * Fixed so serialized instances stay readable after rebuilds.
     */
    private static final long serialVersionUID = 1L;

    private String houseTypeName;
    private String buildingName;
    /**
     * Room counts are Strings, not ints, so a missing count stays null rather than defaulting to
     * zero.
     */
    private String bedroomNum;
    private String livingroomNum;
    private String kitchenNum;
    private String toiletNum;
    /**
     * The four area values are independent Strings; the class does not check that the inside,
     * shared and gift areas add up to the sale area.
     */
    private String saleArea;
    private String insideArea;
    private String shareArea;
    private String giftArea;
    private String decoration;
    private String orientation;
    /**
     * Image location string, stored as given without validation.
     */
    private String pathImgUrl;
    /**
     * Sale status is stored verbatim; no set of allowed values is checked here.
     */
    private String saleStatus;
    /**
     * Regular prices; the class fixes no unit or currency, and totalPrice is not derived from
     * unitPrice and an area.
     */
    private String totalPrice;
    private String unitPrice;
    /**
     * Discounted counterparts of totalPrice and unitPrice, set and read separately from them.
     */
    private String cheapTotalPrice;
    private String cheapSinglePrice;
    /**
     * Begin and end of the discount window as Strings; the class does not compare them or check
     * whether the current time falls inside.
     */
    private String cheapBeginTime;
    private String cheapEndTime;

    public String getHouseTypeName() {
        return houseTypeName;
    }

    public void setHouseTypeName(String houseTypeName) {
        this.houseTypeName = houseTypeName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getBedroomNum() {
        return bedroomNum;
    }

    public void setBedroomNum(String bedroomNum) {
        this.bedroomNum = bedroomNum;
    }

    public String getLivingroomNum() {
        return livingroomNum;
    }

    public void setLivingroomNum(String livingroomNum) {
        this.livingroomNum = livingroomNum;
    }

    public String getKitchenNum() {
        return kitchenNum;
    }

    public void setKitchenNum(String kitchenNum) {
        this.kitchenNum = kitchenNum;
    }

    public String getToiletNum() {
        return toiletNum;
    }

    public void setToiletNum(String toiletNum) {
        this.toiletNum = toiletNum;
    }

    public String getSaleArea() {
        return saleArea;
    }

    public void setSaleArea(String saleArea) {
        this.saleArea = saleArea;
    }

    public String getInsideArea() {
        return insideArea;
    }

    public void setInsideArea(String insideArea) {
        this.insideArea = insideArea;
    }

    public String getShareArea() {
        return shareArea;
    }

    public void setShareArea(String shareArea) {
        this.shareArea = shareArea;
    }

    public String getGiftArea() {
        return giftArea;
    }

    public void setGiftArea(String giftArea) {
        this.giftArea = giftArea;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getPathImgUrl() {
        return pathImgUrl;
    }

    public void setPathImgUrl(String pathImgUrl) {
        this.pathImgUrl = pathImgUrl;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getCheapTotalPrice() {
        return cheapTotalPrice;
    }

    public void setCheapTotalPrice(String cheapTotalPrice) {
        this.cheapTotalPrice = cheapTotalPrice;
    }

    public String getCheapSinglePrice() {
        return cheapSinglePrice;
    }

    public void setCheapSinglePrice(String cheapSinglePrice) {
        this.cheapSinglePrice = cheapSinglePrice;
    }

    public String getCheapBeginTime() {
        return cheapBeginTime;
    }

    public void setCheapBeginTime(String cheapBeginTime) {
        this.cheapBeginTime = cheapBeginTime;
    }

    public String getCheapEndTime() {
        return cheapEndTime;
    }

    public void setCheapEndTime(String cheapEndTime) {
        this.cheapEndTime = cheapEndTime;
    }
}

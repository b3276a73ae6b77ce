/*
 * Serializable record for one estate point on the map: id, name, price text, coordinates, place
 * names, an image path and commission fields, each with a plain getter and setter that store and
 * return values unchanged.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 地图上的楼盘点
 */
public class BuildingMapDoc implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive long, so a missing id reads as 0.
     */
    private long estateId;
    private String name;
    /**
     * Price as text; no number is parsed here.
     */
    private String priceValue;
    /**
     * Primitive doubles default to 0.0, so a doc with missing coordinates still has a value that
     * places it at 0, 0; check before drawing.
     */
    private double estateLatitude;
    private double estateLongitude;
    private String address;
    /**
     * cityName, districtName and platName are independent strings; none is looked up from an id
     * here.
     */
    private String cityName;
    private String districtName;
    private String platName;
    /**
     * The image server address is kept in BuildingMapBean.DataBean, not in this record.
     */
    private String url;
    /**
     * The four commission strings are set separately; commissionDisplay is not built from type,
     * begin and end in this class.
     */
    private String commissionType;
    private String commissionBegin;
    private String commissionEnd;
    private String commissionDisplay;

    public long getEstateId() {
        return estateId;
    }

    public void setEstateId(long estateId) {
        this.estateId = estateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriceValue() {
        return priceValue;
    }

    public void setPriceValue(String priceValue) {
        this.priceValue = priceValue;
    }

    public double getEstateLatitude() {
        return estateLatitude;
    }

    public void setEstateLatitude(double estateLatitude) {
        this.estateLatitude = estateLatitude;
    }

    public double getEstateLongitude() {
        return estateLongitude;
    }

    public void setEstateLongitude(double estateLongitude) {
        this.estateLongitude = estateLongitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getPlatName() {
        return platName;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    /**
     * Last setter; stores the reference with no null or format check.
     */
    public void setCommissionDisplay(String commissionDisplay) {
        this.commissionDisplay = commissionDisplay;
    }
}

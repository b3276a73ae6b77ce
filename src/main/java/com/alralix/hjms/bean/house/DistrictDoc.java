/*
 * Serializable map point for one district: its id and name as strings plus coordinates, read and
 * written through plain accessors.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 地图上的区域点
 */
public class DistrictDoc implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A String id, unlike DistrictList's int id, so matching the two needs a conversion.
     */
    private String districtId;
    private String districtName;
    /**
     * Primitive doubles default to 0.0, so a doc without coordinates is not distinguishable from
     * one at 0, 0.
     */
    private double districtLatitude;
    private double districtLongitude;

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public double getDistrictLatitude() {
        return districtLatitude;
    }

    public void setDistrictLatitude(double districtLatitude) {
        this.districtLatitude = districtLatitude;
    }

    public double getDistrictLongitude() {
        return districtLongitude;
    }

    public void setDistrictLongitude(double districtLongitude) {
        this.districtLongitude = districtLongitude;
    }
}

/*
 * Serializable district entry with an int id, a name, an estate count string, optional coordinates
 * and its list of PlateInfo items.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;
import java.util.List;

/**
 * 城市区域及其板块
 */
public class DistrictList implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    /**
     * Count kept as text, not parsed.
     */
    private String estateCount;
    /**
     * Boxed Doubles, so missing coordinates stay null; unboxing a null into a double throws
     * NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Not created on read: getPlatList returns null when no list was set.
     */
    private List<PlateInfo> platList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEstateCount() {
        return estateCount;
    }

    public void setEstateCount(String estateCount) {
        this.estateCount = estateCount;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public List<PlateInfo> getPlatList() {
        return platList;
    }

    public void setPlatList(List<PlateInfo> platList) {
        this.platList = platList;
    }
}

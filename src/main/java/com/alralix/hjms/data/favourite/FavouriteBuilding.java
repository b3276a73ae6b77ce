/*
 * Holds one building entry as public fields that also have plain getters and setters. The values
 * can be written either directly or through setters, and both reach the same storage. Most
 * descriptive values are strings, the coordinates are longs and the five progress counts are ints.
 * toString prints every field.
 */
package com.alralix.hjms.data.favourite;

import java.io.Serializable;

public class FavouriteBuilding implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Public fields and their setters write the same storage, so code may bypass the accessors
     * entirely.
     */
    public String id;
    public String name;
    /**
     * housePrice and price are kept as strings, so no number parsing or formatting happens here.
     */
    public String housePrice;
    public String price;
    public String imageUrl;
    public String districtName;
    /**
     * The distance arrives as text and is not computed from the coordinates below.
     */
    public String distance;
    public String commissionStandard;
    /**
     * isTop and favorite are strings rather than booleans, so callers compare against whatever
     * text the data carries.
     */
    public String isTop;
    public String favorite;
    /**
     * featureTag and shipAgencyNum are kept as single strings and are not split or parsed here.
     */
    public String featureTag;
    public String shipAgencyNum;
    public String status;
    public String saleLocation;
    /**
     * The coordinates are longs, so they hold whole-number values only and read 0 when unset.
     */
    public long saleLatitude;
    public long saleLongitude;
    /**
     * The five counts are plain ints that default to 0 when absent.
     */
    public int reportedCount;
    public int lookedCount;
    public int recognizedCount;
    public int subscribedCount;
    public int completedCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(String housePrice) {
        this.housePrice = housePrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCommissionStandard() {
        return commissionStandard;
    }

    public void setCommissionStandard(String commissionStandard) {
        this.commissionStandard = commissionStandard;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public String getFeatureTag() {
        return featureTag;
    }

    public void setFeatureTag(String featureTag) {
        this.featureTag = featureTag;
    }

    public String getShipAgencyNum() {
        return shipAgencyNum;
    }

    public void setShipAgencyNum(String shipAgencyNum) {
        this.shipAgencyNum = shipAgencyNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSaleLocation() {
        return saleLocation;
    }

    public void setSaleLocation(String saleLocation) {
        this.saleLocation = saleLocation;
    }

    public long getSaleLatitude() {
        return saleLatitude;
    }

    public void setSaleLatitude(long saleLatitude) {
        this.saleLatitude = saleLatitude;
    }

    public long getSaleLongitude() {
        return saleLongitude;
    }

    public void setSaleLongitude(long saleLongitude) {
        this.saleLongitude = saleLongitude;
    }

    public int getReportedCount() {
        return reportedCount;
    }

    public void setReportedCount(int reportedCount) {
        this.reportedCount = reportedCount;
    }

    public int getLookedCount() {
        return lookedCount;
    }

    public void setLookedCount(int lookedCount) {
        this.lookedCount = lookedCount;
    }

    public int getRecognizedCount() {
        return recognizedCount;
    }

    public void setRecognizedCount(int recognizedCount) {
        this.recognizedCount = recognizedCount;
    }

    public int getSubscribedCount() {
        return subscribedCount;
    }

    public void setSubscribedCount(int subscribedCount) {
        this.subscribedCount = subscribedCount;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    @Override
    public String toString() {
        // Builds one line listing every field in declaration order; null strings print as "null".
        return "FavouriteBuildingBean [id=" + id + ", name=" + name + ", housePrice=" + housePrice + ", price=" + price
                + ", imageUrl=" + imageUrl + ", districtName=" + districtName + ", distance=" + distance
                + ", commissionStandard=" + commissionStandard + ", isTop=" + isTop + ", favorite=" + favorite
                + ", featureTag=" + featureTag + ", shipAgencyNum=" + shipAgencyNum + ", status=" + status
                + ", saleLocation=" + saleLocation + ", saleLatitude=" + saleLatitude + ", saleLongitude="
                + saleLongitude + ", reportedCount=" + reportedCount + ", lookedCount=" + lookedCount
                + ", recognizedCount=" + recognizedCount + ", subscribedCount=" + subscribedCount + ", completedCount="
                + completedCount + "]";
    }

}

/*
 * Holds one estate's detail record as a flat Serializable bean. It covers id and name, price,
 * commission, location, property, customer and mechanism fields, and each has a getter and setter
 * that read or write the field as stored. Every field is a String except latitude and longitude,
 * which are doubles. No getter supplies a default, so an unset String reads as null and an unset
 * coordinate reads as 0.0. BuildingDetailInfo.getEstate creates an empty instance of this class
 * when none is set, so every field of the instance it returns may be null.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

/**
 * 楼盘详细信息
 */
public class EstateInfo implements Serializable {

    /**
     * Fixed at 1L; changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The id is text here, while BuildingDetailInfo keeps its own id as an int. Comparing the two
     * needs a conversion, for example String.valueOf on the int before calling equals.
     */
    private String id;
    private String name;
    private String alias;
    /**
     * The price fields are Strings, so they must be parsed before any arithmetic, and each may be
     * null. Double.parseDouble turns "12000" into 12000.0 but throws NumberFormatException on text
     * that is not a number.
     */
    private String price;
    private String priceDesc;
    private String priceFirst;
    private String priceTotal;
    private String pathUrl;
    private String featureTag;
    private String status;
    /**
     * The commission fields are text as well. commissionBegin and commissionEnd are Strings rather
     * than dates, so ordering them or checking a range needs parsing first.
     */
    private String commissionStandard;
    private String commissionType;
    private String commissionBegin;
    private String commissionEnd;
    /**
     * The location text fields are independent of latitude and longitude, and nothing here keeps
     * them consistent.
     */
    private String saleLocation;
    private String address;
    /**
     * latitude and longitude are primitive doubles. An absent value therefore reads as 0.0 rather
     * than null, and a stored 0.0 cannot be told apart from an unset one.
     */
    private double latitude;
    private double longitude;
    private String district;
    private String plate;
    private String acreageType;
    private String estateSell;
    /**
     * The room and house counts are Strings, so they need parsing before comparison or addition;
     * null means unset.
     */
    private String saleRoomNumber;
    private String roomNumber;
    private String saleHouse;
    /**
     * These time fields are plain text, and no format is checked here.
     */
    private String openDiscTime;
    private String soughtTime;
    private String developerName;
    private String propertyCompanyName;
    /**
     * The property fields, including the fee and the rights deadline, are stored as unparsed text.
     */
    private String propertyFee;
    private String propertyType;
    private String propertyRightDeadline;
    private String decorationType;
    /**
     * The areas and ratios are Strings too. Parse them before computing with them, for example
     * dividing builtUpArea by landArea.
     */
    private String builtUpArea;
    private String landArea;
    private String greeningRatio;
    private String volumeRatio;
    private String parkingSeat;
    private String parkingProportion;
    private String license;
    private String description;
    /**
     * The customer profile fields are free text with no length or content checks.
     */
    private String mainCustomer;
    private String customerGenera;
    private String customerLiveArea;
    private String customerWorkArea;
    private String buyHouseBudget;
    private String buyHouseDemand;
    private String expandSkills;
    /**
     * These type and enable fields are Strings, not enums or booleans, so callers must test their
     * text value. Null means unset.
     */
    private String agencyReportType;
    private String customerTelType;
    private String customerVisitEnable;
    private String mechanismType;
    private String mechanismText;

    /**
     * Returns the field as stored. No getter in this class creates a default, unlike
     * BuildingDetailInfo.getEstate.
     */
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

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Returns the raw price text, which may be null or may not be numeric.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public String getPriceFirst() {
        return priceFirst;
    }

    public void setPriceFirst(String priceFirst) {
        this.priceFirst = priceFirst;
    }

    public String getPriceTotal() {
        return priceTotal;
    }

    public void setPriceTotal(String priceTotal) {
        this.priceTotal = priceTotal;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public String getFeatureTag() {
        return featureTag;
    }

    public void setFeatureTag(String featureTag) {
        this.featureTag = featureTag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCommissionStandard() {
        return commissionStandard;
    }

    public void setCommissionStandard(String commissionStandard) {
        this.commissionStandard = commissionStandard;
    }

    public String getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(String commissionType) {
        this.commissionType = commissionType;
    }

    /**
     * Returns text, not a date, so two values compare only as strings unless parsed.
     */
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

    public String getSaleLocation() {
        return saleLocation;
    }

    public void setSaleLocation(String saleLocation) {
        this.saleLocation = saleLocation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns 0.0 until setLatitude is called.
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * There is no range check, so NaN or values beyond plus or minus 90 are stored as given.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Returns 0.0 until setLongitude is called.
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * Like setLatitude, this stores the value with no range check, so values beyond plus or minus
     * 180 are kept.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getAcreageType() {
        return acreageType;
    }

    public void setAcreageType(String acreageType) {
        this.acreageType = acreageType;
    }

    public String getEstateSell() {
        return estateSell;
    }

    public void setEstateSell(String estateSell) {
        this.estateSell = estateSell;
    }

    /**
     * Returns text; an empty string and null are both possible and are not normalized here.
     */
    public String getSaleRoomNumber() {
        return saleRoomNumber;
    }

    public void setSaleRoomNumber(String saleRoomNumber) {
        this.saleRoomNumber = saleRoomNumber;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getSaleHouse() {
        return saleHouse;
    }

    public void setSaleHouse(String saleHouse) {
        this.saleHouse = saleHouse;
    }

    public String getOpenDiscTime() {
        return openDiscTime;
    }

    public void setOpenDiscTime(String openDiscTime) {
        this.openDiscTime = openDiscTime;
    }

    public String getSoughtTime() {
        return soughtTime;
    }

    public void setSoughtTime(String soughtTime) {
        this.soughtTime = soughtTime;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public String getPropertyCompanyName() {
        return propertyCompanyName;
    }

    public void setPropertyCompanyName(String propertyCompanyName) {
        this.propertyCompanyName = propertyCompanyName;
    }

    public String getPropertyFee() {
        return propertyFee;
    }

    public void setPropertyFee(String propertyFee) {
        this.propertyFee = propertyFee;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getPropertyRightDeadline() {
        return propertyRightDeadline;
    }

    public void setPropertyRightDeadline(String propertyRightDeadline) {
        this.propertyRightDeadline = propertyRightDeadline;
    }

    public String getDecorationType() {
        return decorationType;
    }

    public void setDecorationType(String decorationType) {
        this.decorationType = decorationType;
    }

    public String getBuiltUpArea() {
        return builtUpArea;
    }

    public void setBuiltUpArea(String builtUpArea) {
        this.builtUpArea = builtUpArea;
    }

    public String getLandArea() {
        return landArea;
    }

    public void setLandArea(String landArea) {
        this.landArea = landArea;
    }

    public String getGreeningRatio() {
        return greeningRatio;
    }

    public void setGreeningRatio(String greeningRatio) {
        this.greeningRatio = greeningRatio;
    }

    public String getVolumeRatio() {
        return volumeRatio;
    }

    public void setVolumeRatio(String volumeRatio) {
        this.volumeRatio = volumeRatio;
    }

    public String getParkingSeat() {
        return parkingSeat;
    }

    public void setParkingSeat(String parkingSeat) {
        this.parkingSeat = parkingSeat;
    }

    public String getParkingProportion() {
        return parkingProportion;
    }

    public void setParkingProportion(String parkingProportion) {
        this.parkingProportion = parkingProportion;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMainCustomer() {
        return mainCustomer;
    }

    public void setMainCustomer(String mainCustomer) {
        this.mainCustomer = mainCustomer;
    }

    public String getCustomerGenera() {
        return customerGenera;
    }

    public void setCustomerGenera(String customerGenera) {
        this.customerGenera = customerGenera;
    }

    public String getCustomerLiveArea() {
        return customerLiveArea;
    }

    public void setCustomerLiveArea(String customerLiveArea) {
        this.customerLiveArea = customerLiveArea;
    }

    public String getCustomerWorkArea() {
        return customerWorkArea;
    }

    public void setCustomerWorkArea(String customerWorkArea) {
        this.customerWorkArea = customerWorkArea;
    }

    public String getBuyHouseBudget() {
        return buyHouseBudget;
    }

    public void setBuyHouseBudget(String buyHouseBudget) {
        this.buyHouseBudget = buyHouseBudget;
    }

    public String getBuyHouseDemand() {
        return buyHouseDemand;
    }

    public void setBuyHouseDemand(String buyHouseDemand) {
        this.buyHouseDemand = buyHouseDemand;
    }

    public String getExpandSkills() {
        return expandSkills;
    }

    public void setExpandSkills(String expandSkills) {
        this.expandSkills = expandSkills;
    }

    /**
     * Returns the stored text unchanged, so a caller must match it against the exact string values
     * it expects.
     */
    public String getAgencyReportType() {
        return agencyReportType;
    }

    public void setAgencyReportType(String agencyReportType) {
        this.agencyReportType = agencyReportType;
    }

    public String getCustomerTelType() {
        return customerTelType;
    }

    public void setCustomerTelType(String customerTelType) {
        this.customerTelType = customerTelType;
    }

    /**
     * The value is a String, so a test such as "1".equals(getCustomerVisitEnable()) returns false
     * for null without throwing.
     */
    public String getCustomerVisitEnable() {
        return customerVisitEnable;
    }

    public void setCustomerVisitEnable(String customerVisitEnable) {
        this.customerVisitEnable = customerVisitEnable;
    }

    /**
     * Returns null when unset, because no default is applied.
     */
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
     * Like every setter here, this stores the given reference as is, so passing null clears the
     * field.
     */
    public void setMechanismText(String mechanismText) {
        this.mechanismText = mechanismText;
    }
}

/*
 * Serializable detail view for one customer at one building. It combines scalar facts (confirming
 * user, building, expiry, district) with two lists: progress entries of RecommendationInfo and
 * building track entries of TrackRecord2. Both list getters replace a null list with an empty
 * ArrayList and keep it, so callers can iterate or append without null checks. The showURL flag
 * and the url string travel together, but nothing here links them.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName CustomerDetailsData
 * @Description (包含跟踪列表 和  推荐动态列表)
 */

public class CustomerDetailsData implements Serializable {
    private static final long serialVersionUID = -7814582693599315523L;

    private String confirmUserName;
    private String confirmUserMobile;


    private String buildingName;
    private int buildingCustomerId;
    /**
     * The expiry date and its flag are held as raw strings; nothing here parses or compares them.
     */
    private String expiredate;
    private String expiredateFlag;
    private String district;
    private List<RecommendationInfo> progressList;
    private List<TrackRecord2> buildingTrackList;

    private boolean showURL;
    private String url;

    public int getBuildingCustomerId() {
        return buildingCustomerId;
    }

    public void setBuildingCustomerId(int buildingCustomerId) {
        this.buildingCustomerId = buildingCustomerId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object. A null
     * passed to setProgressList becomes a fresh empty list here on the next read.
     */
    public List<RecommendationInfo> getProgressList() {
        if (progressList == null) {
            progressList = new ArrayList<RecommendationInfo>();
        }
        return progressList;
    }

    public void setProgressList(List<RecommendationInfo> customerDetailsDatas) {
        this.progressList = customerDetailsDatas;
    }

    /**
     * Follows the same lazy rule as getProgressList: null becomes an empty list that later calls
     * keep returning.
     */
    public List<TrackRecord2> getBuildingTrackList() {
        if (buildingTrackList == null) {
            buildingTrackList = new ArrayList<TrackRecord2>();
        }
        return buildingTrackList;
    }

    public void setBuildingTrackList(List<TrackRecord2> trackRecords) {
        this.buildingTrackList = trackRecords;
    }

    public String getExpiredateFlag() {
        return expiredateFlag;
    }

    public void setExpiredateFlag(String expiredateFlag) {
        this.expiredateFlag = expiredateFlag;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    /**
     * Stays false until set, because a boolean field defaults to false; url stays null until
     * setUrl is called.
     */
    public boolean getShowURL() {
        return showURL;
    }

    public void setShowURL(boolean showURL) {
        this.showURL = showURL;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExpiredate() {
        return expiredate;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public String getConfirmUserName() {
        return confirmUserName;
    }

    public void setConfirmUserName(String confirmUserName) {
        this.confirmUserName = confirmUserName;
    }

    public String getConfirmUserMobile() {
        return confirmUserMobile;
    }

    public void setConfirmUserMobile(String confirmUserMobile) {
        this.confirmUserMobile = confirmUserMobile;
    }

    @Override
    public String toString() {
        // Reads the list fields directly, so a list never fetched through its getter prints as
        // null instead of [].
        return "CustomerDetailsDataList [showURL=" + showURL + ", url=" + url
                + ", confirmUserName=" + confirmUserName
                + ", confirmUserMobile=" + confirmUserMobile
                + ", buildingName=" + buildingName
                + ", buildingCustomerId=" + buildingCustomerId
                + ", expiredate=" + expiredate
                + ", expiredateFlag=" + expiredateFlag
                + ", district=" + district
                + ", progressList=" + progressList
                + ", buildingTrackList=" + buildingTrackList
                + "]";
    }
}

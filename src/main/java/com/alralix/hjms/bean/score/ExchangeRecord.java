/*
 * Serializable record of one exchange entry: its id, the item's name and image location, the
 * points spent, a status and a creation time, all as Strings with plain accessors.
 */
package com.alralix.hjms.bean.score;

import java.io.Serializable;

/**
 * 积分兑换记录
 */
public class ExchangeRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String goodName;
    private String goodImg;
    /**
     * Points are text, so totals need parsing; the class does not check that the value is numeric.
     */
    private String convertPoints;
    /**
     * Status is stored verbatim; no allowed values are defined here.
     */
    private String convertStatus;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public void setGoodImg(String goodImg) {
        this.goodImg = goodImg;
    }

    public String getConvertPoints() {
        return convertPoints;
    }

    public void setConvertPoints(String convertPoints) {
        this.convertPoints = convertPoints;
    }

    public String getConvertStatus() {
        return convertStatus;
    }

    public void setConvertStatus(String convertStatus) {
        this.convertStatus = convertStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

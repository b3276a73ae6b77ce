/*
 * Serializable record for one discount: name, amount, type, description, start and end time and
 * status, all Strings stored and returned unchanged by plain accessors.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 楼盘优惠活动
 */
public class DiscountList implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * Amount as text; no number is parsed, so arithmetic needs a conversion by the caller.
     */
    private String amount;
    private String discountType;
    private String discription;
    /**
     * Start and end times are plain strings; no order between them is checked and no date is
     * parsed.
     */
    private String startTime;
    private String endTime;
    /**
     * Free text status, with no allowed values enforced here.
     */
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

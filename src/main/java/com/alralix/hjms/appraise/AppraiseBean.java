/*
 * Serializable value object for one review record, holding six string fields with plain getters
 * and setters and no checks or conversion.
 */
package com.alralix.hjms.appraise;

import java.io.Serializable;

/**
 * 客户对经纪人的一条评价
 */
public class AppraiseBean implements Serializable {

    /**
     * Changing this value makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All fields start as null until set.
     */
    private String custName;
    private String mobile;
    private String estateName;
    /**
     * The score is kept as a String, so any parsing to a number is left to whoever reads it.
     */
    private String customerReviewScore;
    private String customerReviewSummary;
    /**
     * The creation time is also a raw String with no parsing here.
     */
    private String createTime;

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public String getCustomerReviewScore() {
        return customerReviewScore;
    }

    public void setCustomerReviewScore(String customerReviewScore) {
        this.customerReviewScore = customerReviewScore;
    }

    public String getCustomerReviewSummary() {
        return customerReviewSummary;
    }

    public void setCustomerReviewSummary(String customerReviewSummary) {
        this.customerReviewSummary = customerReviewSummary;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

/*
 * Serializable record of one commission entry: the amount, a note on the operation, when it was
 * created, and the customer name, estate name and district it relates to. Only plain getters and
 * setters are defined, with no checks or conversion.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class CommissionRecord implements Serializable {
    private static final long serialVersionUID = -411357682638815384L;
    /**
     * A primitive double, so it reads as 0.0 when unset. Decimal amounts are held as binary
     * floating point rather than exact values.
     */
    private double commission;                //佣金
    private String commissionOpt;             //操作说明
    /**
     * Kept as a string and not parsed as a date here, so its format is whatever the setter
     * receives.
     */
    private String createTime;                //生成时间
    private String customerName;              //客户姓名
    private String estateDistrict;            //区域
    private String estateName;                //楼盘名字

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public String getCommissionOpt() {
        return commissionOpt;
    }

    public void setCommissionOpt(String commissionOpt) {
        this.commissionOpt = commissionOpt;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getEstateDistrict() {
        return estateDistrict;
    }

    public void setEstateDistrict(String estateDistrict) {
        this.estateDistrict = estateDistrict;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }
}

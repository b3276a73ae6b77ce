/*
 * Serializable customer record with contact and identity strings plus visit and confirmation beans
 * from the house package. The bean accessors use m-prefixed names such as getmVistInfo, while the
 * fields carry no prefix. Each of those getters creates and keeps an empty object or list when its
 * field is null. The plain string accessors return stored values unchanged, null included.
 */
package com.alralix.hjms.model;

import com.alralix.hjms.bean.house.ConfirmListBean;
import com.alralix.hjms.bean.house.VisitInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String phone;
    private String customerId;
    /**
     * Stored as given; nothing in this class derives sortLetters from name.
     */
    private String sortLetters;
    private String custSource;
    private String custSourceLabel;
    private String cardId;
    private String sex;

    private VisitInfo visitInfo;
    private ConfirmListBean confirmListBean;
    private List<ConfirmListBean> confirmListBeans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Returns the stored VisitInfo, creating an empty one on first read, so callers can set fields
     * on it directly.
     */
    public VisitInfo getmVistInfo() {
        if (visitInfo == null)
            visitInfo = new VisitInfo();
        return visitInfo;
    }

    public void setmVistInfo(VisitInfo mVistInfo) {
        this.visitInfo = mVistInfo;
    }

    public ConfirmListBean getmConfirmListBean() {
        if (confirmListBean == null)
            confirmListBean = new ConfirmListBean();
        return confirmListBean;
    }

    public void setmConfirmListBean(ConfirmListBean mConfirmListBean) {
        this.confirmListBean = mConfirmListBean;
    }

    /**
     * Returns the stored list, so adding to it changes this record. Passing null to the setter
     * makes the next read start a new empty list.
     */
    public List<ConfirmListBean> getmConfirmListBeans() {
        if (confirmListBeans == null) {
            confirmListBeans = new ArrayList<>();
        }
        return confirmListBeans;
    }

    public void setmConfirmListBeans(List<ConfirmListBean> mConfirmListBeans) {
        this.confirmListBeans = mConfirmListBeans;
    }

    public String getCustSource() {
        return custSource;
    }

    public void setCustSource(String custSource) {
        this.custSource = custSource;
    }

    public String getCustSourceLabel() {
        return custSourceLabel;
    }

    public void setCustSourceLabel(String custSourceLabel) {
        this.custSourceLabel = custSourceLabel;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}

/*
 * Holds one customer-source entry: an int id, a code and display label, a dictionary group id, an
 * organisation id, the creator and updater ids with their timestamps, and a deletion flag. It has
 * no logic beyond plain getters and setters, so any field may be null or zero until it is set.
 * CustomerSourceData carries a list of these.
 */
package com.alralix.hjms.customersource;

import java.io.Serializable;

public class CustomerSourceBean implements Serializable {

    private static final long serialVersionUID = -5780430989584962258L;

    /**
     * A primitive int, so an unset id reads as 0 rather than null, and callers cannot tell a
     * missing id from a real 0.
     */
    private int id;

    private String code;

    private String label;

    private int dicGroupId;

    private String orgId;

    private int creator;

    /**
     * Timestamps are kept as text exactly as supplied; nothing here parses or validates their
     * format.
     */
    private String createTime;

    private int updater;

    private String updateTime;

    /**
     * The deletion marker is kept as a String with no allowed values checked, so any text is
     * accepted.
     */
    private String delFlag;

    private String dgCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getDicGroupId() {
        return dicGroupId;
    }

    public void setDicGroupId(int dicGroupId) {
        this.dicGroupId = dicGroupId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getUpdater() {
        return updater;
    }

    public void setUpdater(int updater) {
        this.updater = updater;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDgCode() {
        return dgCode;
    }

    public void setDgCode(String dgCode) {
        this.dgCode = dgCode;
    }

    @Override
    public String toString() {
        // Each String field is wrapped in quotes, so a null code prints as code='null', while int
        // fields print bare.
        return "CustomerSourceBean{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", label='" + label + '\'' +
                ", dicGroupId=" + dicGroupId +
                ", orgId='" + orgId + '\'' +
                ", creator=" + creator +
                ", createTime='" + createTime + '\'' +
                ", updater=" + updater +
                ", updateTime='" + updateTime + '\'' +
                ", delFlag='" + delFlag + '\'' +
                ", dgCode='" + dgCode + '\'' +
                '}';
    }
}

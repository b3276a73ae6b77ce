/*
 * Holds one confirmUserId/buildingId pair as plain strings. ConfirmUsersJsonBean collects these
 * pairs in its confirmUsers list.
 */
package com.alralix.hjms.model.building;

import java.io.Serializable;

/**
 * 报备成功的中介或者经纪人信息
 *
 */
public class ConfirmUserIdInfo implements Serializable {

    private static final long serialVersionUID = -3911562246189970930L;

    // {"confirmUserId":"xxxxxxxxxx","buildingId":"xxxxxxxxx"}
    // confirmUserId：接客户标识中介或者经纪人id
    // buildingId：楼盘id

    private String confirmUserId;

    /**
     * Both ids are kept as strings with no checks, so null or empty values pass through unchanged.
     */
    private String buildingId;

    public String getConfirmUserId() {
        return confirmUserId;
    }

    public void setConfirmUserId(String confirmUserId) {
        this.confirmUserId = confirmUserId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    @Override
    public String toString() {
        return "ConfirmUserIdInfo [confirmUserId=" + confirmUserId + ", buildingId=" + buildingId + "]";
    }
}

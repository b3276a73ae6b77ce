/*
 * Has the same shape as ConfirmUserIdInfo, except that the building is carried under the name id
 * instead of buildingId. ConfirmUserPromptJsonBean collects these.
 */
package com.alralix.hjms.model.building;

import java.io.Serializable;

/**
 * 报备成功的中介或者经纪人信息
 *
 */
public class ConfirmUserPromptIdInfo implements Serializable {

    private static final long serialVersionUID = -3911562246189970930L;

    // {"confirmUserId":"xxxxxxxxxx","id":"xxxxxxxxx"}
    // confirmUserId：接客户标识中介或者经纪人id
    // id：楼盘id

    private String confirmUserId;

    /**
     * Holds the building id under the name id, as in the example above; it is stored as given,
     * with no checks.
     */
    private String id;

    public String getConfirmUserId() {
        return confirmUserId;
    }

    public void setConfirmUserId(String confirmUserId) {
        this.confirmUserId = confirmUserId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "ConfirmUserPromptIdInfo [confirmUserId=" + confirmUserId + ", id=" + id + "]";
    }
}

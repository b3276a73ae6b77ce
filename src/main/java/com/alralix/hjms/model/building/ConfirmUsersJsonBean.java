/*
 * Wraps a list of ConfirmUserIdInfo entries under the name confirmUsers; it is the
 * buildingId-keyed twin of ConfirmUserPromptJsonBean.
 */
package com.alralix.hjms.model.building;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 拼装的报备列表
 *
 */
public class ConfirmUsersJsonBean implements Serializable {

    private static final long serialVersionUID = 2151247136184171206L;
    /**
     *      confirmUsers:[
     *          {"confirmUserId":"xxxxxxxxxx","buildingId":"xxxxxxxxx"},//接客户标识中介或者经纪人id，楼盘id
     *          {"confirmUserId":"xxxxxxxxxx","buildingId":"xxxxxxxxx"}//接客户标识中介或者经纪人id，楼盘id
     *      ],
     */
    private List<ConfirmUserIdInfo> confirmUsers;

    /**
     * Never returns null: a null field becomes a new empty ArrayList stored back, so repeated
     * calls return the same list and entries added to it stay in this bean.
     */
    public List<ConfirmUserIdInfo> getConfirmUsers() {
        if (confirmUsers == null) {
            confirmUsers = new ArrayList<ConfirmUserIdInfo>();
        }
        return confirmUsers;
    }

    public void setConfirmUsers(List<ConfirmUserIdInfo> confirmUsers) {
        this.confirmUsers = confirmUsers;
    }

    @Override
    public String toString() {
        return "ConfirmUsersJsonBean [confirmUsers=" + confirmUsers + "]";
    }
}

/*
 * Wraps a list of ConfirmUserPromptIdInfo entries under the name confirmUsers, mirroring
 * ConfirmUsersJsonBean but with the id-keyed entry type.
 */
package com.alralix.hjms.model.building;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 拼装的报备列表
 *
 */
public class ConfirmUserPromptJsonBean implements Serializable {

    private static final long serialVersionUID = 2151247136184171206L;
    /**
     *      confirmUsers:[
     *          {"confirmUserId":"xxxxxxxxxx","id":"xxxxxxxxx"},//接客户标识中介或者经纪人id，楼盘id
     *          {"confirmUserId":"xxxxxxxxxx","id":"xxxxxxxxx"}//接客户标识中介或者经纪人id，楼盘id
     *      ],
     */
    private List<ConfirmUserPromptIdInfo> confirmUsers;

    /**
     * Lazily creates and keeps an empty ArrayList, so callers can add entries straight into the
     * returned list. A list passed to setConfirmUsers is returned itself, so changes made through
     * it reach the caller's list.
     */
    public List<ConfirmUserPromptIdInfo> getConfirmUsers() {
        if (confirmUsers == null) {
            confirmUsers = new ArrayList<ConfirmUserPromptIdInfo>();
        }
        return confirmUsers;
    }

    public void setConfirmUsers(List<ConfirmUserPromptIdInfo> confirmUsers) {
        this.confirmUsers = confirmUsers;
    }

    @Override
    public String toString() {
        return "ConfirmUserPromptJsonBean [confirmUsers=" + confirmUsers + "]";
    }
}

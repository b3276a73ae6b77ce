/*
 * Serializable wrapper holding the list of ConfirmUser pairs.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;
import java.util.List;

/**
 * 批量报备时提交的确客 JSON
 */
public class ConfirmTelJsonBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ConfirmUser> confirmUsers;

    public List<ConfirmUser> getConfirmUsers() {
        // Not lazy: returns null until a list is set, so check before iterating.
        return confirmUsers;
    }

    public void setConfirmUsers(List<ConfirmUser> confirmUsers) {
        this.confirmUsers = confirmUsers;
    }
}

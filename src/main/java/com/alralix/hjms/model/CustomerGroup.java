/*
 * Serializable customer group entry with an id, a name and a selected marker. All three are
 * strings, so the selection state is read by comparing text and may be null when it was never set.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

/**
 * @ClassName CustomerGroup
 * @Description (顾客分组信息)
 */
public class CustomerGroup implements Serializable {
    private static final long serialVersionUID = 7475311356692242459L;

    private String groupId;
    private String groupName;
    private String selected;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}

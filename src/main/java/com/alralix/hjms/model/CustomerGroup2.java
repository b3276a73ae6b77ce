/*
 * Holds the id and name of one customer group as Strings, on top of the response fields it
 * inherits from BaseResponse, such as code.
 */
package com.alralix.hjms.model;

public class CustomerGroup2 extends BaseResponse {

    private static final long serialVersionUID = 6971082127788732742L;

    private String groupId;

    private String groupName;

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

}

/*
 * Holds a list of CustomerGroup2 entries, on top of the response fields inherited from
 * BaseResponse.
 */
package com.alralix.hjms.model;

import java.util.ArrayList;
import java.util.List;

public class GroupListData extends BaseResponse {

    private static final long serialVersionUID = -6667495204692716245L;
    private List<CustomerGroup2> groupList;

    /**
     * Creates and keeps an empty list when none was set, so this never returns null.
     */
    public List<CustomerGroup2> getGroupList() {
        if (groupList == null) {
            groupList = new ArrayList<CustomerGroup2>();
        }
        return groupList;
    }

    public void setGroupList(List<CustomerGroup2> groupList) {
        this.groupList = groupList;
    }

}

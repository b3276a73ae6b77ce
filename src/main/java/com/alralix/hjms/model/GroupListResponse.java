/*
 * Wraps one GroupListData as the data of a BaseResponse.
 */
package com.alralix.hjms.model;

public class GroupListResponse extends BaseResponse {

    private static final long serialVersionUID = -2444307524786337647L;

    private GroupListData data;

    /**
     * Lazily creates and stores an empty GroupListData, so this never returns null.
     */
    public GroupListData getData() {
        if (data == null) {
            data = new GroupListData();
        }
        return data;
    }

    public void setData(GroupListData data) {
        this.data = data;
    }

}

/*
 * Response wrapper whose data is an ArrayList of FollowRecord.
 */
package com.alralix.hjms.data.follow;

import com.alralix.hjms.model.BaseResponse;

import java.util.ArrayList;

/**
 * 跟进记录列表数据
 */
public class FollowRecordBaseData extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private ArrayList<FollowRecord> data;

    /**
     * Creates and stores an empty ArrayList when none was set, so callers can iterate or add
     * without checking for null.
     */
    public ArrayList<FollowRecord> getData() {
        if (data == null) {
            data = new ArrayList<FollowRecord>();
        }

        return data;
    }

    public void setData(ArrayList<FollowRecord> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AddressBaseData [data=" + data + "]";
    }
}

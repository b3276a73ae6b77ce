/*
 * Response carrying a list of CommissionRecord on top of the common BaseResponse fields.
 */
package com.alralix.hjms.model;

import java.util.ArrayList;
import java.util.List;

public class CommissionRecordResponse extends BaseResponse {
    private static final long serialVersionUID = -178639899201818929L;
    private List<CommissionRecord> data;

    /**
     * Replaces a null list with an empty ArrayList and keeps it, so the result is never null and
     * callers can iterate it directly.
     */
    public List<CommissionRecord> getData() {
        if(data == null){
            data = new ArrayList<CommissionRecord>();
        }
        return data;
    }

    public void setData(List<CommissionRecord> data) {
        this.data = data;
    }
}

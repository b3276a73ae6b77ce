/*
 * Wraps one DataListData as the data of a BaseResponse.
 */
package com.alralix.hjms.model;

public class DataListResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
    private DataListData data;

    /**
     * Creates and keeps an empty DataListData when none was set, so this never returns null.
     */
    public DataListData getData() {
        if (data == null) {
            data = new DataListData();
        }
        return data;
    }

    public void setData(DataListData data) {
        this.data = data;
    }

}

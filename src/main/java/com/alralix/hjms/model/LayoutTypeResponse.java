/*
 * Wraps one LayoutTypeData as the data of a BaseResponse.
 */
package com.alralix.hjms.model;

public class LayoutTypeResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private LayoutTypeData data;

    /**
     * Lazily creates and keeps an empty LayoutTypeData, so this never returns null.
     */
    public LayoutTypeData getData() {
        if (data == null) {
            data = new LayoutTypeData();
        }
        return data;
    }

    public void setData(LayoutTypeData data) {
        this.data = data;
    }
}

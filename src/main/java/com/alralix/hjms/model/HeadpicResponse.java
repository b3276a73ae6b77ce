/*
 * Wraps one HeadpicData as the data of a BaseResponse.
 */
package com.alralix.hjms.model;

public class HeadpicResponse extends BaseResponse {
    private static final long serialVersionUID = 2744829300570538445L;
    private HeadpicData data;

    /**
     * Creates and keeps an empty HeadpicData when none was set, so this never returns null.
     */
    public HeadpicData getData() {
        if (data == null) {
            data = new HeadpicData();
        }
        return data;
    }

    public void setData(HeadpicData data) {
        this.data = data;
    }
}

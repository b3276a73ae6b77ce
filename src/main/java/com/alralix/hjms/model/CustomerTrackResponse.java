/*
 * Response wrapper whose getData creates and keeps an empty CustomerTrackData when none was set,
 * so it never returns null.
 */
package com.alralix.hjms.model;

public class CustomerTrackResponse extends BaseResponse {
    private static final long serialVersionUID = -6354402576950689382L;
    private CustomerTrackData data;

    public CustomerTrackData getData() {
        if (data == null) {
            data = new CustomerTrackData();
        }
        return data;
    }

    public void setData(CustomerTrackData data) {
        this.data = data;
    }
}

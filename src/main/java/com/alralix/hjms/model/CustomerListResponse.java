package com.alralix.hjms.model;

public class CustomerListResponse extends BaseResponse {
    private static final long serialVersionUID = -6612032275837436467L;

    private CustomerListData2 data;

    /**
     * Creates and keeps an empty CustomerListData2 when no data was set, so this never returns
     * null.
     */
    public CustomerListData2 getData() {
        if (data == null) {
            data = new CustomerListData2();
        }
        return data;
    }

    public void setData(CustomerListData2 data) {
        this.data = data;
    }
}

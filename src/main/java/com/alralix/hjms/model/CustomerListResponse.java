package com.alralix.hjms.model;

public class CustomerListResponse extends BaseResponse {
    private static final long serialVersionUID = -6612032275837436467L;

    private CustomerListPage data;

    /**
     * Creates and keeps an empty CustomerListPage when no data was set, so this never returns
     * null.
     */
    public CustomerListPage getData() {
        if (data == null) {
            data = new CustomerListPage();
        }
        return data;
    }

    public void setData(CustomerListPage data) {
        this.data = data;
    }
}

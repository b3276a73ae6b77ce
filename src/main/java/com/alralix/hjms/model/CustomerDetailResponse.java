/*
 * Wraps one CustomerDetail as the data of a BaseResponse, so callers get both the inherited
 * response code and the detail.
 */
package com.alralix.hjms.model;

public class CustomerDetailResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private CustomerDetail data;

    /**
     * Creates and keeps an empty CustomerDetail when no data was set, so callers never get null
     * and later calls return the same object.
     */
    public CustomerDetail getData() {
        if (data == null) {
            data = new CustomerDetail();
        }
        return data;
    }

    public void setData(CustomerDetail data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetCustomerDetailsBycustId [code=" + code + ", data=" + data + "]";
    }
}

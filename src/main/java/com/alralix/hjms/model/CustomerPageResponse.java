/*
 * Wraps one CustomerPage as the data of a BaseResponse.
 */
package com.alralix.hjms.model;

public class CustomerPageResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
    private CustomerPage data;

    /**
     * Lazily creates and keeps an empty CustomerPage, so this getter never returns null.
     */
    public CustomerPage getData() {
        if (data == null) {
            data = new CustomerPage();
        }
        return data;
    }

    public void setData(CustomerPage data) {
        this.data = data;
    }

}

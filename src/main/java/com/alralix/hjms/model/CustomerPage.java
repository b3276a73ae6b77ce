/*
 * Holds one page of CustomerDetailInfo entries together with a String flag that travels with the
 * page; neither field is checked or derived here.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerPage implements Serializable {
    private static final long serialVersionUID = 6650325136519563086L;

    /**
     * Kept as a String, not a boolean, so whatever text arrives is stored unchanged and null means
     * it was never set.
     */
    private String morePage;
    private List<CustomerDetailInfo> customers;

    public String getMorePage() {
        return morePage;
    }

    public void setMorePage(String morePage) {
        this.morePage = morePage;
    }

    /**
     * Returns an empty list that stays stored when none was set, so a page without customers reads
     * as empty rather than null.
     */
    public List<CustomerDetailInfo> getCustomers() {
        if (customers == null) {
            customers = new ArrayList<CustomerDetailInfo>();
        }
        return customers;
    }

    public void setCustomers(List<CustomerDetailInfo> customers) {
        this.customers = customers;
    }

}

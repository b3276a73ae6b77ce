/*
 * Serializable page of commission records, with a string flag telling whether another page
 * follows.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.List;

public class PagedCommissionList implements Serializable {
    private static final long serialVersionUID = -3080849073475071009L;
    private String morePage;                                //是否有下一页 0：没有 1：有
    private List<CommissionRecord> listData;                //佣金列表
    /**
     * Returns the flag text as stored; callers compare strings, and an unset flag is null.
     */
    public String getMorePage() {
        return morePage;
    }
    public void setMorePage(String morePage) {
        this.morePage = morePage;
    }
    /**
     * The accessor names spell "Listdata" while the field is listData. The getter returns null
     * when no list was set.
     */
    public List<CommissionRecord> getListdata() {
        return listData;
    }

    public void setListdata(List<CommissionRecord> listData) {
        this.listData = listData;
    }
}

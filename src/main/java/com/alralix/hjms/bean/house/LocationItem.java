/*
 * Serializable option pair of an int code and a String label; a code that was never set reads as
 * 0, so 0 cannot mark a missing value.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 附近距离筛选项
 */
public class LocationItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code;
    private String label;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

/*
 * Serializable code and label pair, both Strings with plain accessors; it has the same shape as
 * SysDic and SysDic2 but is a separate type.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 物业类别筛选项
 */
public class PropertyDic implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String label;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

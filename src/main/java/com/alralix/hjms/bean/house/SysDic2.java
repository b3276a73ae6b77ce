/*
 * Same code and label layout as SysDic, as its own serializable type; setters store values as
 * given, including null.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 面积等字典筛选项
 */
public class SysDic2 implements Serializable {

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

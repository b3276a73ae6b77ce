/*
 * Serializable holder for one area filter option whose only data is the public name field.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 区域筛选项
 */
public class Area implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
}

/*
 * Serializable type that declares no fields, so it carries no data.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 热门搜索标签
 */
public class HotTag implements Serializable {

    private static final long serialVersionUID = 1L;

}

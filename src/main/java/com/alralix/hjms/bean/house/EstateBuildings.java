/*
 * Serializable type that declares no fields, so its instances carry no data.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 楼盘楼栋
 */
public class EstateBuildings implements Serializable {

    private static final long serialVersionUID = 1L;

}

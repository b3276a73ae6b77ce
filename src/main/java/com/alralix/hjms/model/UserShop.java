/*
 * Serializable type with a version id and no fields of its own.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

/**
 * 用户所在门店
 */
public class UserShop implements Serializable {

    private static final long serialVersionUID = 1L;

}

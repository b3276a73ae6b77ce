/*
 * Three connectivity states: Wi-Fi, mobile data, or none.
 */
package com.alralix.hjms.util;

public enum NetworkType {
	WIFI, MOBILE, NONE;
}

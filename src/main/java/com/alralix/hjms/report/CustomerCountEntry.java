/*
 * Serializable entry holding a single customer count in a public int.
 */
package com.alralix.hjms.report;

import java.io.Serializable;

/**
 * 报备记录统计里的一项：客户数。
 */
public class CustomerCountEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	public int count;
}

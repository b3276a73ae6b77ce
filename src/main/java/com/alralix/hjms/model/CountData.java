/*
 * Extends StringDataResponse with an int count, which reads 0 until set.
 */
package com.alralix.hjms.model;

public class CountData extends StringDataResponse {
	
	private static final long serialVersionUID = 7263629917791880433L;
	
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
}

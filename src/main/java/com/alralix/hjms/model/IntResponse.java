/*
 * Adds a single int data value to BaseResponse; it reads 0 until set.
 */
package com.alralix.hjms.model;

/**
 * 返回Int整型的model
 */
public class IntResponse extends BaseResponse {
	private static final long serialVersionUID = 7890548670465191470L;
	private int data;

	public int getData() {
		return data;
	}

	public void setData(int data) {
		this.data = data;
	}

}

package com.alralix.hjms.model;

/**
 * 返回总数的model
 */
public class CountResponse2 extends StringDataResponse {
	private static final long serialVersionUID = 1666533542026906159L;

	/**
	 * Extends StringDataResponse, not BaseResponse. count reads 0 when not set.
	 */
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}

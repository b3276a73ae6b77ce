package com.alralix.hjms.model;

/**
 * 返回总数的model
 */
public class CountResponse2 extends BaseResponse2 {
	private static final long serialVersionUID = 1666533542026906159L;

	/**
	 * Extends BaseResponse2, not BaseResponse. count reads 0 when not set.
	 */
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}

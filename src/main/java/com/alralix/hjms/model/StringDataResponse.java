/*
 * Response whose data field is a single string, read and written through a plain getter and
 * setter.
 */
package com.alralix.hjms.model;

/**
 * data 为字符串（如新建记录的 id）的返回。
 */
public class StringDataResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}

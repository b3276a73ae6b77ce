/*
 * BaseResponse subclass carrying a PerformanceStats payload.
 */
package com.alralix.hjms.model;

/**
 * API接口返回信息
 */
public class DataResult extends BaseResponse {

	private static final long serialVersionUID = 9188446865921911505L;
	/**
	 * Public as well as exposed by accessors, so callers may read or assign it directly.
	 */
	public PerformanceStats data;

	public PerformanceStats getData() {
		return data;
	}

	public void setData(PerformanceStats data) {
		this.data = data;
	}

}

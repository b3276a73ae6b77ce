/*
 * Response wrapping a PointInfo, which is created on demand.
 */
package com.alralix.hjms.model;

public class PointInfoResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private PointInfo data;
	/**
	 * Creates an empty PointInfo when none is set, so reads return 0 instead of failing.
	 */
	public PointInfo getData() {
		if (data==null) {
			data = new PointInfo();
		}
		return data;
	}

	public void setData(PointInfo data) {
		this.data = data;
	}

}

/*
 * Response type that adds a ConfirmTrackData payload to what BaseResponse carries; getData returns
 * null until setData runs.
 */
package com.alralix.hjms.model;

public class ConfirmTrackResult extends BaseResponse {

	private static final long serialVersionUID = -4864488771500641498L;

	private ConfirmTrackData data;
	public ConfirmTrackData getData() {
		return data;
	}
	public void setData(ConfirmTrackData data) {
		this.data = data;
	}

}

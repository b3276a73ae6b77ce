package com.alralix.hjms.model;

public class BuildingInfoResponse extends BaseResponse {

	private static final long serialVersionUID = -6454052940369990406L;
	private BuildingInfo2 data;

	public BuildingInfo2 getData() {
		// Creates and keeps an empty BuildingInfo2, so getData never returns null.
		if (data == null) {
			data = new BuildingInfo2();
		}
		return data;
	}

	public void setData(BuildingInfo2 data) {
		this.data = data;
	}

}

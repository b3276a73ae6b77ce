package com.alralix.hjms.model;

public class BuildingInfoResponse extends BaseResponse {

	private static final long serialVersionUID = -6454052940369990406L;
	private BuildingDetailInfo data;

	public BuildingDetailInfo getData() {
		// Creates and keeps an empty BuildingDetailInfo, so getData never returns null.
		if (data == null) {
			data = new BuildingDetailInfo();
		}
		return data;
	}

	public void setData(BuildingDetailInfo data) {
		this.data = data;
	}

}

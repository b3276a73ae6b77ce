/*
 * Response wrapper carrying a list of ConfirmListBuildingBean; getData substitutes and stores a
 * new empty ArrayList when the list is null, so a missing payload reads as zero buildings.
 */
package com.alralix.hjms.confirmlist;

import com.alralix.hjms.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘 实体类
 * 
 */
public class ConfirmListBuildingData extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<ConfirmListBuildingBean> data;

	public List<ConfirmListBuildingBean> getData() {
		if (data == null) {
			data = new ArrayList<ConfirmListBuildingBean>();
		}
		return data;
	}

	public void setData(List<ConfirmListBuildingBean> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "ConfirmListBuildingData [data=" + data + "]";
	}

}

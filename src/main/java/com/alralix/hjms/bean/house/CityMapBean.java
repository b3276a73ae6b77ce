/*
 * Response wrapper whose one payload is a CityMapResult; getData creates and stores an empty
 * CityMapResult when none is set, so callers never get null from it.
 */
package com.alralix.hjms.bean.house;

import com.alralix.hjms.model.BaseResponse;

/**
 * 获取城市地图坐标实体
 * 
 */
public class CityMapBean extends BaseResponse {
	private static final long serialVersionUID = -6765827518428081618L;
	private CityMapResult data;

	public CityMapResult getData() {
		if (data == null) {
			data = new CityMapResult();
		}
		return data;
	}

	public void setData(CityMapResult data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "cityMapBean [data=" + data + "]";
	}

}

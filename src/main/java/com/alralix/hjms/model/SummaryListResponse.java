/*
 * Response carrying a list of Building items on top of the common BaseResponse fields.
 */
package com.alralix.hjms.model;

import com.alralix.hjms.bean.house.Building;

import java.util.ArrayList;
import java.util.List;

public class SummaryListResponse extends BaseResponse {

	private static final long serialVersionUID = 8185928217672688899L;

	private List<Building> data;

	/**
	 * @return the data
	 */
	public List<Building> getData() {
		// Stores a new empty ArrayList when the field is null, so later calls return the same list
		// and the result is never null.
		if (data == null) {
			data = new ArrayList<Building>();
		}
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(List<Building> data) {
		this.data = data;
	}

}

/*
 * Wraps a list of Banner records on top of BaseResponse. getData never returns null: the first
 * time it finds none, it creates an empty list and keeps it.
 */
package com.alralix.hjms.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner 返回值
 *
 */
public class BannerResponse extends BaseResponse {

	private static final long serialVersionUID = 5908596148312643050L;

	private List<Banner> data;

	public List<Banner> getData() {
		if (data == null) {
			data = new ArrayList<Banner>();
		}
		return data;
	}

	public void setData(List<Banner> data) {
		this.data = data;
	}

	
}

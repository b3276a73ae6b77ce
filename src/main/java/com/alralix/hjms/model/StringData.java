/*
 * Serializable wrapper around a single String value, held in data and null until set.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class StringData implements Serializable {

	private static final long serialVersionUID = -2452833735191584067L;

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}

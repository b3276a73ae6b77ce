/*
 * Serializable name with an integer status; status is a primitive int, so it reads 0 until set.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class NameStatus implements Serializable {

	private static final long serialVersionUID = -7768041237950843886L;
	private String name;
	private int status;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}

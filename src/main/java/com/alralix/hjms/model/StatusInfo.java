/*
 * Holds a single status string with a getter and setter; it is Serializable so it can be written
 * out whole.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class StatusInfo implements Serializable {
	private static final long serialVersionUID = -5472181740467031751L;
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}

/*
 * Same two phone strings as PhoneBean, but each getter turns null into an empty string.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class PhoneInfo implements Serializable {
	
	private static final long serialVersionUID = -6613039553888645352L;
	
	private String hidingPhone;
	private String totalPhone;
	
	public String getHidingPhone() {
		// The empty string is written back, so later reads return it too until a setter replaces
		// it.
		if (hidingPhone == null) {
			hidingPhone = "";
		}
		return hidingPhone;
	}
	
	public void setHidingPhone(String hidingPhone) {
		this.hidingPhone = hidingPhone;
	}
	
	public String getTotalPhone() {
		if (totalPhone == null) {
			totalPhone = "";
		}
		return totalPhone;
	}
	
	public void setTotalPhone(String totalPhone) {
		this.totalPhone = totalPhone;
	}

}

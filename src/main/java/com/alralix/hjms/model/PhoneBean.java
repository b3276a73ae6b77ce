/*
 * Holds a hidden and a full phone string with plain accessors; unlike PhoneInfo, its getters
 * return null when a value was never set, and toString prints both.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class PhoneBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String hidingPhone;
	private String totalPhone;
	
	public String getHidingPhone() {
		return hidingPhone;
	}
	
	public void setHidingPhone(String hidingPhone) {
		this.hidingPhone = hidingPhone;
	}
	
	public String getTotalPhone() {
		return totalPhone;
	}
	
	public void setTotalPhone(String totalPhone) {
		this.totalPhone = totalPhone;
	}

	@Override
	public String toString() {
		return "PhoneBean [hidingPhone=" + hidingPhone + ", totalPhone=" + totalPhone + "]";
	}

}

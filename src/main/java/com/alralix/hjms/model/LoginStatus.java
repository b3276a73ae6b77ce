/*
 * Holds one login flag; its accessors are named isLogin_status and setLogin_status, so the bean
 * property is login_status.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class LoginStatus implements Serializable {
	
	private static final long serialVersionUID = -1065296033028417308L;
	
	private boolean loginStatus;

	public boolean isLogin_status() {
		return loginStatus;
	}

	public void setLogin_status(boolean login_status) {
		this.loginStatus = login_status;
	}
	
}

/*
 * Wraps a LoginInfo on BaseResponse; getData builds one on first read, which also runs LoginInfo's
 * preference setup.
 */
package com.alralix.hjms.model;

public class LoginInfoResponse extends BaseResponse {
	private static final long serialVersionUID = -7654067729872621951L;

	private LoginInfo data;

	public LoginInfo getData() {
		if (data == null) {
			data = new LoginInfo();
		}
		return data;
	}

	public void setData(LoginInfo data) {
		this.data = data;
	}
 
}

/*
 * Login response whose payload is a LoginStatus, created on demand by getData.
 */
package com.alralix.hjms.model;

public class LoginResponse extends BaseResponse {
	
	private static final long serialVersionUID = -1528626585629633281L;
	
	public int code;
	public LoginStatus data;
	
	/**
	 * These overrides read and write this class's own public code field, so getCode returns the
	 * value set here.
	 */
	@Override
	public int getCode() {
		return code;
	}
	
	@Override
	public void setCode(int code) {
		this.code = code;
	}

	public LoginStatus getData() {
		if (data == null) {
			data = new LoginStatus();
		}
		return data;
	}

	public void setData(LoginStatus data) {
		this.data = data;
	}
	
}

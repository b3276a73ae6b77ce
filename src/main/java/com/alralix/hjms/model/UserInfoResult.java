/*
 * Response wrapper for a UserInfo; getData creates one when missing, which also builds its
 * preference helper.
 */
package com.alralix.hjms.model;

/**
 * 用户信息
 */
public class UserInfoResult extends BaseResponse {

	private static final long serialVersionUID = 8003553833947968558L;
	private UserInfo data; // 用户信息

	public UserInfo getData() {
		if (data == null) {
			data = new UserInfo();
		}
		return data;
	}

	public void setData(UserInfo data) {
		this.data = data;
	}
}

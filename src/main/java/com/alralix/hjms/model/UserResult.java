/*
 * Response wrapper for a UserProfile, exposed as getUser and setUser over the public data field,
 * with a lazily created default.
 */
package com.alralix.hjms.model;

/**
 * 用户信息
 */
public class UserResult extends BaseResponse {

	private static final long serialVersionUID = -1350673208536387350L;
	public UserProfile data; // 用户信息

	public UserProfile getUser() {
		if (data == null) {
			data = new UserProfile();
		}
		return data;
	}

	public void setUser(UserProfile data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// Joins the inherited success, msg and code with the data field's own toString.
		return "success=" + success + "msg=" + msg + "code=" + code
				+ ", data=" + data + "]";
	}

}

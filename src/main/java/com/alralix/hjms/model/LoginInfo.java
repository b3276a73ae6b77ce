/*
 * Keeps a login token with a message and a password flag. The constructor binds a PreferenceHelper
 * on the "userInfoData" store, using the app instance.
 */
package com.alralix.hjms.model;

import android.content.Context;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.util.PreferenceHelper;

import java.io.Serializable;

public class LoginInfo implements Serializable {
	private static final long serialVersionUID = -1716517544816936898L;
	private String token;
	private String msg;// 错误信息
	/**
	 * Starts true, so it reads true unless the setter changes it.
	 */
	private boolean passwordLegal = true;// 密码正确
	PreferenceHelper prefs;

	public LoginInfo() {
		initShare(HjmsApp.getInstance());
	}

	public void initShare(Context context) {
		prefs = new PreferenceHelper(context, "userInfoData");
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		// The token goes to prefs under key "token" before the field is set; msg and passwordLegal
		// stay in memory only.
		prefs.putString("token", token);
		this.token = token;
	}

	public boolean getPasswordLegal() {
		return passwordLegal;
	}

	public void setPasswordLegal(boolean passwordLegal) {
		this.passwordLegal = passwordLegal;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}

/*
 * Login-level user record that, like UserDetail, hands each scalar setter's value to a
 * PreferenceHelper named userInfoData, using keys prefixed with UserInfo, before assigning the
 * field. It wraps a UserDetail for the profile part, created lazily by getUser. The static
 * refreshUserInfo takes a freshly obtained UserInfo and pushes its values into the instance
 * returned by HjmsApp through these setters. Each copied scalar therefore reaches the helper as
 * well as the shared object.
 */
package com.alralix.hjms.model;

import android.content.Context;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.util.PreferenceHelper;

import java.io.Serializable;

/***
 * 用户信息
 * 
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = -5093563335302575544L;
	private int id;
	private String username;
	private String password;
	private String plainPassword;
	private String salt;
	private String source;
	private String loginEntry;
	private UserDetail user;
	private String lastLoginTime;
	private String lastLoginIp;
	private String lastActiveTime;
	private boolean allowUpdateUsername;
	private String role;

	/**
	 * Takes its Context from HjmsApp.getInstance(), so even a temporary UserInfo builds its own
	 * helper over the same store name.
	 */
	public UserInfo() {
		initShare(HjmsApp.getInstance());
	}

	PreferenceHelper prefs;

	public void initShare(Context context) {
		prefs = new PreferenceHelper(context, "userInfoData");
	}

	public boolean getAllowUpdateUsername() {
		return allowUpdateUsername;
	}

	public void setAllowUpdateUsername(boolean allowUpdateUsername) {
		// The key has a lowercase "is" after the prefix; code reading it back must use this exact
		// spelling.
		prefs.putBoolean("UserInfoisAllowUpdateUsername", allowUpdateUsername);
		this.allowUpdateUsername = allowUpdateUsername;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		prefs.putInt("UserInfoId", id);
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		prefs.putString("UserInfoUsername", username);
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		prefs.putString("UserInfoPassword", password);
		this.password = password;
	}

	public String getPlainPassword() {
		return plainPassword;
	}

	public void setPlainPassword(String plainPassword) {
		prefs.putString("UserInfoPlainPassword", plainPassword);
		this.plainPassword = plainPassword;
	}

	public String getSalt() {
		return salt;
	}

	public void setSalt(String salt) {
		prefs.putString("UserInfoSalt", salt);
		this.salt = salt;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		prefs.putString("UserInfoSource", source);
		this.source = source;
	}

	/**
	 * Never returns null: a missing UserDetail is replaced with a new one, whose constructor sets
	 * up its own helper.
	 */
	public UserDetail getUser() {
		if (this.user == null) {
			user = new UserDetail();
		}
		return user;
	}

	/**
	 * Only assigns; the UserDetail's values reach prefs only through its own setters.
	 */
	public void setUser(UserDetail user) {
		this.user = user;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		prefs.putString("UserInfoLastLoginTime", lastLoginTime);
		this.lastLoginTime = lastLoginTime;
	}

	public String getLastLoginIp() {
		return lastLoginIp;
	}

	public void setLastLoginIp(String lastLoginIp) {
		prefs.putString("UserInfoLastLoginIp", lastLoginIp);
		this.lastLoginIp = lastLoginIp;
	}

	public String getLastActiveTime() {
		return lastActiveTime;
	}

	public void setLastActiveTime(String lastActiveTime) {
		prefs.putString("UserInfoLastActiveTime", lastActiveTime);
		this.lastActiveTime = lastActiveTime;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		prefs.putString("UserInfoRole", role);
		this.role = role;
	}

	public String getLoginEntry() {
		return loginEntry;
	}

	public void setLoginEntry(String loginEntry) {
		prefs.putString("UserInfoLoginEntry", loginEntry);
		this.loginEntry = loginEntry;
	}

	@Override
	public String toString() {
		// Omits password, plainPassword, salt, loginEntry and allowUpdateUsername, and prints user
		// through UserDetail.toString.
		return "UserInfo [id=" + id + ", username=" + username
				+ ", source=" + source + ", user=" + user
				+ ", lastLoginTime=" + lastLoginTime + ", lastLoginIp="
				+ lastLoginIp + ", lastActiveTime=" + lastActiveTime
				+ ", role=" + role + "]";
	}

	/**
	 * Updates the object returned by getUserData field by field instead of replacing it. Because
	 * tmpUser.getUser() creates an empty UserDetail when tmpUser has none, the shared user is
	 * never set to null here. The UserDetail is copied by reference, so both objects then share
	 * one instance and a later change through either one is seen by both.
	 */
	public static void refreshUserInfo(UserInfo tmpUser) {
		UserInfo userInfo = HjmsApp.getInstance().getUserData();
		userInfo.setId(tmpUser.getId());
		userInfo.setUsername(tmpUser.getUsername());
		userInfo.setPassword(tmpUser.getPassword());
		userInfo.setPlainPassword(tmpUser.getPlainPassword());
		userInfo.setSalt(tmpUser.getSalt());
		userInfo.setSource(tmpUser.getSource());
		userInfo.setLoginEntry(tmpUser.getLoginEntry());
		userInfo.setUser(tmpUser.getUser());
		userInfo.setLastLoginTime(tmpUser.getLastLoginTime());
		userInfo.setLastLoginIp(tmpUser.getLastLoginIp());
		userInfo.setLastActiveTime(tmpUser.getLastActiveTime());
		userInfo.setRole(tmpUser.getRole());
		userInfo.setAllowUpdateUsername(tmpUser.getAllowUpdateUsername());
	}

}

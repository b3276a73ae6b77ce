/*
 * User profile whose setters write each value to a PreferenceHelper named userInfoData before
 * storing it in the field, while getters return only the in-memory fields. The constructor binds
 * that helper to the application instance, so setters can be called right after construction.
 */
package com.alralix.hjms.model;

import android.content.Context;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.util.PreferenceHelper;

import java.io.Serializable;

public class LoginUserInfo implements Serializable {
	
	private static final long serialVersionUID = 2395408620932466199L;
	
	PreferenceHelper prefs;
	
	private int id;
	private String name;
	private String dataScope;
	private String type;
	private String description;
	private String factors;
	private UserOrganization org;
	
	public LoginUserInfo() {
		initShare(HjmsApp.getInstance());
	}
	
	/**
	 * Replaces the helper with one built from the given Context; later setters write through the
	 * new one.
	 */
	public void initShare(Context cxt) {
		prefs = new PreferenceHelper(cxt, "userInfoData");
	}
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		prefs.putInt("LoginUserId", id);
		this.id = id;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		prefs.putString("LoginUserName", name);
		this.name = name;
	}
	
	public String getDataScope() {
		return dataScope;
	}
	
	public void setDataScope(String dataScope) {
		prefs.putString("LoginUserDataScope", dataScope);
		this.dataScope = dataScope;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		prefs.putString("LoginUserType", type);
		this.type = type;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		prefs.putString("LoginUserDescription", description);
		this.description = description;
	}
	
	public String getFactors() {
		return factors;
	}
	
	public void setFactors(String factors) {
		prefs.putString("LoginUserFactors", factors);
		this.factors = factors;
	}
	
	/**
	 * The organization is the one value not written to preferences; it is created blank on first
	 * read and kept only in the field.
	 */
	public UserOrganization getOrg() {
		if (org == null) {
			org = new UserOrganization();
		}
		return org;
	}
	
	public void setOrg(UserOrganization org) {
		this.org = org;
	}
	
}

/*
 * Organization details whose setters for id, name, contact, mobile and address also write to a
 * PreferenceHelper named userShare, under keys prefixed with org. The fields are public, so
 * assigning them directly skips that write.
 */
package com.alralix.hjms.model;

import android.content.Context;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.util.PreferenceHelper;

import java.io.Serializable;

public class OrganizationInfo implements Serializable {
	private static final long serialVersionUID = -5903940945072658854L;
	
	PreferenceHelper prefs;
	
	public int id;
	public String name;
	public String contact;
	public String mobile;
	public String address;
	public int mobileVisable;
	
	public int getMobileVisable() {
		return mobileVisable;
	}

	/**
	 * This setter only updates the field; the visibility value is not written to preferences.
	 */
	public void setMobileVisable(int mobileVisable) {
		this.mobileVisable = mobileVisable;
	}

	public OrganizationInfo() {
		initShare(HjmsApp.getInstance());
	}
	
	public void initShare(Context cxt) {
		prefs = new PreferenceHelper(cxt, "userShare");
	}
	
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		prefs.putString("orgaddress", address);
		this.address = address;
	}

	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		prefs.putInt("orgid", id);
		this.id = id;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		prefs.putString("orgname", name);
		this.name = name;
	}
	
	public String getContact() {
		return contact;
	}
	
	public void setContact(String contact) {
		prefs.putString("orgcontact", contact);
		this.contact = contact;
	}
	
	public String getMobile() {
		return mobile;
	}
	
	public void setMobile(String mobile) {
		prefs.putString("orgmobile", mobile);
		this.mobile = mobile;
	}

	/**
	 * Prints id, name, contact and mobile only; address and mobileVisable are left out.
	 */
	@Override
	public String toString() {
		return "Organization [id=" + id + ", name=" + name + ", contact=" + contact + ", mobile=" + mobile + "]";
	}
	
}

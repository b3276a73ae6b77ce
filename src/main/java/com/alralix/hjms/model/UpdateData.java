/*
 * Serializable holder for Android update info; getAndroid builds an empty AndroidUpdate on first
 * call when the field is null.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

/**
 * apk版本信息
 */
public class UpdateData implements Serializable {

	private static final long serialVersionUID = 7668959961910715938L;

	/**
	 * Public, so a direct read can still give null where getAndroid would not.
	 */
	public AndroidUpdate android; // 安卓版本信息

	public AndroidUpdate getAndroid() {
		if (this.android == null) {
			android = new AndroidUpdate();
		}
		return android;
	}

	public void setAndroid(AndroidUpdate android) {
		this.android = android;
	}

	@Override
	public String toString() {
		return "UpdateData [android=" + android + "]";
	}

}

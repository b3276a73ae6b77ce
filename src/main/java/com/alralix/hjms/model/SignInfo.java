/*
 * Keeps sign-in state (a flag, the last sign and a count) in public fields. Each setter also hands
 * its value to a PreferenceHelper on the "userInfoData" store, which the constructor binds from
 * the app instance.
 */
package com.alralix.hjms.model;

import android.content.Context;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.util.PreferenceHelper;

import java.io.Serializable;

public class SignInfo implements Serializable {
	private static final long serialVersionUID = 1908917455883621459L;
	/**
	 * Public, so direct writes skip the preference update that the setters make.
	 */
	public boolean isSign;
	public String lastSign;
	public int signCount;
	PreferenceHelper prefs;

	public SignInfo(){
		initShare(HjmsApp.getInstance());
	}
	public void initShare(Context context){
		prefs = new PreferenceHelper(context, "userInfoData");
	}
	
	public boolean getIsSign() {
		return isSign;
	}

	public void setIsSign(boolean isSign) {
		// The value goes to prefs under "SignIsSign" before the field is set; getters read only
		// the field, never prefs.
		prefs.putBoolean("SignIsSign",  isSign);
		this.isSign = isSign;
	}

	public String getLastSign() {
		return lastSign;
	}

	public void setLastSign(String lastSign) {
		prefs.putString("SignLastSign",  lastSign);
		this.lastSign = lastSign;
	}

	public int getSignCount() {
		return signCount;
	}

	public void setSignCount(int signCount) {
		prefs.putInt("SignSignCount",  signCount);
		this.signCount = signCount;
	}

	@Override
	public String toString() {
		return "Sign  isSign=" + isSign + ", lastSign=" + lastSign
				+ ", signCount=" + signCount + "]";
	}
	
	
}

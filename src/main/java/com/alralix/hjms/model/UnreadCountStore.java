/*
 * Keeps an unread count in memory and, through setUnreadCnt, writes it to the userShare
 * PreferenceHelper under the key unreadCnt.
 */
package com.alralix.hjms.model;

import android.content.Context;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.util.PreferenceHelper;

import java.io.Serializable;

public class UnreadCountStore implements Serializable {
	
	private static final long serialVersionUID = 7549449128554391295L;
	
	PreferenceHelper prefs;
	
	/**
	 * Public, so assigning it directly changes the count without the preference write.
	 */
	public int unreadCnt;

	public UnreadCountStore() {
		initShare(HjmsApp.getInstance());
	}
	
	public void initShare(Context cxt) {
		prefs = new PreferenceHelper(cxt, "userShare");
	}
	
	public int getUnreadCnt() {
		return unreadCnt;
	}

	public void setUnreadCnt(int unred_cnt) {
		prefs.putInt("unreadCnt", unred_cnt);
		this.unreadCnt = unred_cnt;
	}

}

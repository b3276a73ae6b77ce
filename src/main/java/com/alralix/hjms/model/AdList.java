/*
 * Holds a list of AdItem entries, created empty on first read, and renders them by joining each
 * item's own toString text with no separator.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdList implements Serializable {
	
	private static final long serialVersionUID = -6903650839430729358L;
	
	public List<AdItem> ads;

	/**
	 * Lazily creates and stores an empty list, so items added to the returned list stay in this
	 * object.
	 */
	public List<AdItem> getAds() {
		if (ads == null) {
			ads = new ArrayList<AdItem>();
		}
		return ads;
	}

	public void setAds(List<AdItem> ads) {
		this.ads = ads;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Reads the field directly rather than through getAds, so an unset list yields an empty
		// string and no list is created.
		if (ads != null) {
			for (int i = 0; i < ads.size(); i++) {
				sb.append(ads.get(i).toString());
			}
		}
		return sb.toString();
	}
	
}

/*
 * Serializable model carrying one int, confirmShowTrack, through a plain getter and setter pair.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class ConfirmTrackData implements Serializable {
	

	private static final long serialVersionUID = -1049554334014121481L;

	/**
	 * Defaults to 0 until setConfirmShowTrack is called.
	 */
	private int confirmShowTrack;

	public int getConfirmShowTrack() {
		return confirmShowTrack;
	}

	public void setConfirmShowTrack(int confirmShowTrack) {
		this.confirmShowTrack = confirmShowTrack;
	}

}

/*
 * Serializable city record holding an id, a name, and latitude and longitude kept as strings, with
 * plain accessors and a toString.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class City implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * A primitive int, so an unset id reads as 0.
	 */
	private int cityId;
    private String name;
    /**
     * Coordinates are stored as text and are not parsed or range-checked here.
     */
    private String latitude;
    private String longitude;
    
    
    
	public int getCityId() {
		return cityId;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	
	@Override
	public String toString() {
		return "City [cityId=" + cityId + ", name=" + name + ", latitude="
				+ latitude + ", longitude=" + longitude + "]";
	}
	
	
    
}

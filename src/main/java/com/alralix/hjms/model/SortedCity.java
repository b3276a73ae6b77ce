/*
 * Serializable city entry with the same name, id and coordinates as City, plus a sortLetters
 * string. This class only stores that letter. It does not compute it or sort anything itself, and
 * toString prints every field.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

/**
 * Store a city with sort by alphabet
 */
public class SortedCity implements Serializable {

	private static final long serialVersionUID = 1L;
	
   // 城市名
    private String name;
    // 城市ID
    private int cityId;
    // 城市拼音的首字母 
    private String sortLetters;
    // 城市的经纬度
    private String latitude;
    /**
     * Stored as text with no parsing or range check.
     */
    private String longitude;
    

	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getCityId() {
		return cityId;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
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
		// The printed label is "CitySortModel", not the class name.
		return "CitySortModel [name=" + name + ", cityId=" + cityId
				+ ", sortLetters=" + sortLetters + ", latitude=" + latitude
				+ ", longitude=" + longitude + "]";
	}
  
    
 
}

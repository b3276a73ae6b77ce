/*
 * Serializable holder for one city's id, name and coordinate pair, with plain accessors and a
 * toString for logging.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 获取城市坐标 实体
 * 
 */
public class CityMapDoc implements Serializable {
	private static final long serialVersionUID = 6522710083451235101L;
	/**
	 * Boxed Double, so longitude and latitude can be null when absent, and unboxing them into
	 * double arithmetic would then throw NullPointerException.
	 */
	private Double cityLongitude;
	private Double cityLatitude;
	/**
	 * Primitive int, so an unset id reads as 0 rather than null.
	 */
	private int cityId;
	private String cityName;

	public Double getCityLongitude() {
		return cityLongitude;
	}

	public void setCityLongitude(Double cityLongitude) {
		this.cityLongitude = cityLongitude;
	}

	public Double getCityLatitude() {
		return cityLatitude;
	}

	public void setCityLatitude(Double cityLatitude) {
		this.cityLatitude = cityLatitude;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	@Override
	public String toString() {
		return "CityMapDocs [cityLongitude=" + cityLongitude + ", cityLatitude=" + cityLatitude + ", cityId=" + cityId + ", cityName=" + cityName
				+ "]";
	}

}

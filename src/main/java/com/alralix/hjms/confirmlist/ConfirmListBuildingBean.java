/*
 * Serializable record of one building entry: id, name, district, plate, image url and city name,
 * all kept as strings with plain accessors and no validation.
 */
package com.alralix.hjms.confirmlist;

import java.io.Serializable;

/**
 * 楼盘
 *
 */
public class ConfirmListBuildingBean implements Serializable {

    private static final long serialVersionUID = 1L;
    
    /**
     * Kept as a String, so ids are compared with equals rather than ==, and the field is null
     * until set.
     */
    private String id;
    // 楼盘名
    private String name;
    // 区域名
    private String districtName;
    // 板块名
    private String plateName;
    // 楼盘图片
    private String url;
    // 城市名
    private String cityName;
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDistrictName() {
		return districtName;
	}
	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}
	public String getPlateName() {
		return plateName;
	}
	public void setPlateName(String plateName) {
		this.plateName = plateName;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	@Override
	public String toString() {
		// String concatenation renders unset fields as the text null instead of throwing.
		return "ConfirmListBuildingBean [id=" + id + ", name=" + name
				+ ", districtName=" + districtName + ", plateName="
				+ plateName + ", url=" + url + ", cityName=" + cityName + "]";
	}

    
}

/*
 * Carries the text, image, link and listing details for a share, all as strings with plain
 * accessors; nothing here validates or formats them. It is Serializable so the whole object can be
 * written out and restored.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

/**
 * 分享信息
 * 
 */
public class ShareInfo implements Serializable {

	private static final long serialVersionUID = -2909868914630241031L;

	private String title; // 分享标题
	private String content; // 分享内容
	private String img; // 分享图片url
	/**
	 * Held as a string; the class does not check that it is a well-formed URL.
	 */
	private String shareUrl; // 分享的网址
	private String housePrice; // 房价
	private String agencyName; // 中介
	private String mobile;
	private String estateSell;
	private String district;
	private String plate;
	/**
	 * Area and room-segment fields are free text; no values are checked or mapped here.
	 */
	private String acreageType;
	private String bedroomSegment;
	/**
	 * Prices are kept as strings, so any arithmetic or numeric comparison needs the caller to
	 * parse them first.
	 */
	private String minPrice;

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getBedroomSegment() {
		return bedroomSegment;
	}

	public void setBedroomSegment(String bedroomSegment) {
		this.bedroomSegment = bedroomSegment;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getHousePrice() {
		return housePrice;
	}

	public void setHousePrice(String housePrice) {
		this.housePrice = housePrice;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEstateSell() {
		return estateSell;
	}

	public void setEstateSell(String estateSell) {
		this.estateSell = estateSell;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getPlate() {
		return plate;
	}

	public void setPlate(String plate) {
		this.plate = plate;
	}

	public String getAcreageType() {
		return acreageType;
	}

	public void setAcreageType(String acreageType) {
		this.acreageType = acreageType;
	}

	@Override
	public String toString() {
		// Lists every field except bedroomSegment and minPrice, so those two never appear in the
		// output. Unset fields print as null.
		return "ShareInfo [title=" + title + ", content=" + content + ", img="
				+ img + ", shareUrl=" + shareUrl + ", housePrice=" + housePrice
				+ ", agencyName=" + agencyName + ", mobile=" + mobile
				+ ", estateSell=" + estateSell + ", district=" + district
				+ ", plate=" + plate + ", acreageType=" + acreageType + "]";
	}

}

/*
 * Describes one house layout: room counts as ints, areas, price and other descriptive values as
 * strings, plus an image URL and a status. Accessors only store and return values; toString prints
 * every field on one line.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class HouseType implements Serializable {
	
	private static final long serialVersionUID = 2316036025087017937L;
	
	private String id;
	private String name; // 户型名称
	/**
	 * The four room counts are primitives, so an unset count reads as 0 and toString prints 0 for
	 * it.
	 */
	private int bedroomNum; // 卧室个数
	private int livingroomNum; // 厅个数
	private int kitchenNum; // 厨房个数
	private int toiletNum; // 卫生间个数
	/**
	 * Balcony count is a String, unlike the other room counts, so it is stored and printed exactly
	 * as given and may be null.
	 */
	private String balconyNum; // 阳台
	private String type; // 户型分类
	/**
	 * The four area values are strings with no numeric parsing here; any arithmetic on them has to
	 * convert them first.
	 */
	private String saleArea; // 销售面积
	private String insideArea; // 套内面积
	private String shareArea; // 分摊面积
	private String giftArea; // 赠送面积
	private String decoration; // 装修标准
	private String orientation; // 户型朝向
	private String description; // 描述信息
	private String pathImgUrl; // 图片 url
	/**
	 * Kept as a string and only stored and returned; nothing in this class interprets it.
	 */
	private String mainTypeFlag;
	private String status; // 状态
	/**
	 * Total price is likewise a string, passed through unchanged by its getter and setter.
	 */
	private String totalPrice; // 总价
	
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
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getSaleArea() {
		return saleArea;
	}
	
	public void setSaleArea(String saleArea) {
		this.saleArea = saleArea;
	}
	
	public String getInsideArea() {
		return insideArea;
	}
	
	public void setInsideArea(String insideArea) {
		this.insideArea = insideArea;
	}
	
	public String getShareArea() {
		return shareArea;
	}
	
	public void setShareArea(String shareArea) {
		this.shareArea = shareArea;
	}
	
	public String getGiftArea() {
		return giftArea;
	}
	
	public void setGiftArea(String giftArea) {
		this.giftArea = giftArea;
	}
	
	public String getDecoration() {
		return decoration;
	}
	
	public void setDecoration(String decoration) {
		this.decoration = decoration;
	}
	
	public String getOrientation() {
		return orientation;
	}
	
	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getPathImgUrl() {
		return pathImgUrl;
	}
	
	public void setPathImgUrl(String pathImgUrl) {
		this.pathImgUrl = pathImgUrl;
	}
	
	public int getBedroomNum() {
		return bedroomNum;
	}
	
	public void setBedroomNum(int bedroomNum) {
		this.bedroomNum = bedroomNum;
	}
	
	public int getLivingroomNum() {
		return livingroomNum;
	}
	
	public void setLivingroomNum(int livingroomNum) {
		this.livingroomNum = livingroomNum;
	}
	
	public int getKitchenNum() {
		return kitchenNum;
	}
	
	public void setKitchenNum(int kitchenNum) {
		this.kitchenNum = kitchenNum;
	}
	
	public int getToiletNum() {
		return toiletNum;
	}
	
	public void setToiletNum(int toiletNum) {
		this.toiletNum = toiletNum;
	}
	
	public String getBalconyNum() {
		return balconyNum;
	}
	
	public void setBalconyNum(String balconyNum) {
		this.balconyNum = balconyNum;
	}
	
	public String getMainTypeFlag() {
		return mainTypeFlag;
	}
	
	public void setMainTypeFlag(String mainTypeFlag) {
		this.mainTypeFlag = mainTypeFlag;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getTotalPrice() {
		return totalPrice;
	}
	
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	
	/**
	 * Builds a one-line dump of all nineteen fields in declaration order under the label
	 * MainHouseTypeBean, with null strings printed as the text null. For example, a layout with
	 * only name set and bedroomNum 3 prints bedroomNum=3, livingroomNum=0, kitchenNum=0,
	 * toiletNum=0 and null for every other string after the name.
	 */
	@Override
	public String toString() {
		return "MainHouseTypeBean [" +
				"id=" + id + ", " +
				"name=" + name + ", " +
				"bedroomNum=" + bedroomNum + ", " +
				"livingroomNum=" + livingroomNum + ", " +
				"kitchenNum=" + kitchenNum + ", " +
				"toiletNum=" + toiletNum + ", " +
				"balconyNum=" + balconyNum + ", " +
				"type=" + type + ", " +
				"saleArea=" + saleArea + ", " +
				"insideArea=" + insideArea + ", " +
				"shareArea=" + shareArea + ", " +
				"giftArea=" + giftArea + ", " +
				"decoration=" + decoration + ", " +
				"orientation=" + orientation + ", " +
				"description=" + description + ", " +
				"pathImgUrl=" + pathImgUrl + ", " +
				"mainTypeFlag=" + mainTypeFlag + ", " +
				"status=" + status + ", " +
				"totalPrice=" + totalPrice + "]";
	}
	
}

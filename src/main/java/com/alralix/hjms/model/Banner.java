/*
 * Holds one banner record as plain fields, with a getter and a setter for each. All time values
 * stay as unparsed strings. It is Serializable so an instance can be written out and read back
 * whole, and it has no logic of its own.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class Banner implements Serializable {

	private static final long serialVersionUID = 7221847120500347341L;

	private int id;
	private String name;
	private String imgUrl;
	private String creator;
	/**
	 * Start and end times are raw strings; nothing here parses them or checks that start comes
	 * before end.
	 */
	private String startTime;
	private String endTime;
	private int areaId;
	/**
	 * Int that reads 0 when never set; the class gives its values no meaning.
	 */
	private int delFlag;
	/**
	 * Stored as a String, so ordering by comparing it as text puts "10" before "9".
	 */
	private String sequence;
	private String updater;
	private String updateTime;
	private String type;
	private String createTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(int delFlag) {
		this.delFlag = delFlag;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getUpdater() {
		return updater;
	}

	public void setUpdater(String updater) {
		this.updater = updater;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}

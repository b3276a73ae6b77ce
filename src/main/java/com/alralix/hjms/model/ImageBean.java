/*
 * Image record with a numeric id, name, path URL, type and photo name, plus a one-line toString.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class ImageBean implements Serializable {
	private static final long serialVersionUID = -1135543691089887347L;
	private int id;
	private String name;
	private String pathUrl;
	private String type;
	private String photoName;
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
	public String getType() {
		return type;
	}
	public String getPathUrl() {
		return pathUrl;
	}
	public void setPathUrl(String pathUrl) {
		this.pathUrl = pathUrl;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	public String getPhotoName() {
		return photoName;
	}
	public void setPhotoName(String photoName) {
		this.photoName = photoName;
	}
	/**
	 * Prints all five fields under the label Image; the id shows 0 when never set and unset
	 * strings show as null.
	 */
	@Override
	public String toString() {
		return "Image [id=" + id + ", name=" + name + ", pathUrl=" + pathUrl + ", type=" + type + ", photoName=" + photoName
				+ "]";
	}
}

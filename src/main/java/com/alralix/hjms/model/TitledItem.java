/*
 * Serializable item with a string id, a title, and an int size, exposed through plain getters and
 * setters.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

/**
 * 与标题相关的选项
 */
public class TitledItem implements Serializable {
	private static final long serialVersionUID = -5323979949718861765L;
	private String id;
	private String title;
	/**
	 * A primitive int that reads as 0 when unset. This class does not derive or check it.
	 */
	private int size;

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}

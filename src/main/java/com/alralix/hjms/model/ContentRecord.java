/*
 * Serializable record of a content string and a datatime string, stored exactly as set with no
 * parsing; unset fields stay null.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class ContentRecord implements Serializable {
	private static final long serialVersionUID = 5136268160952413001L;

	private String content;
	private String datatime;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDatatime() {
		return datatime;
	}

	public void setDatatime(String datatime) {
		this.datatime = datatime;
	}
}

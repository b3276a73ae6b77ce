/*
 * Serializable pair of a content string and its datatime string, both kept as given with no
 * parsing or checks; either may be null.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class ContentLog implements Serializable {
	private static final long serialVersionUID = 3226701038710220994L;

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

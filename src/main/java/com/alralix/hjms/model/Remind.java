/*
 * Holds one reminder's id, content and datetime string, with a toString for readable output.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class Remind implements Serializable {
	private static final long serialVersionUID = 2868088263422621096L;
	private int remindId;
	private String content;
	private String datetime;

	public int getRemindId() {
		return remindId;
	}

	public void setRemindId(int remindId) {
		this.remindId = remindId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	@Override
	public String toString() {
		// Fields are joined as they are, so unset strings print as null, e.g. Remind [remindId=3,
		// content=hi, datetime=null].
		return "Remind [remindId=" + remindId + ", content=" + content
				+ ", datetime=" + datetime + "]";
	}

}

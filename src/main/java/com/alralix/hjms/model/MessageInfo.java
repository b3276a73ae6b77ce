/*
 * Holds one message's content and datetime as plain strings on top of BaseResponse; nothing here
 * parses or checks the datetime.
 */
package com.alralix.hjms.model;

public class MessageInfo extends BaseResponse {
	private static final long serialVersionUID = -8201351781559888138L;
	private String content;
	private String datetime;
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
}

/*
 * Serializable holder for the values a work share shows: user name, user image, work time, store
 * and share URL, each a string with a getter and a setter.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

/**
 * 分享数据结构
 * 
 */
public class WorkShareInfo implements Serializable {
	private static final long serialVersionUID = -7187422589805219483L;

	private String userName;
	private String userImage;
	private String workTime;
	private String store;
	private String shareUrl;

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * The getUserIamge and setUserIamge pair reads and writes the userImage field.
	 */
	public String getUserIamge() {
		return userImage;
	}

	public void setUserIamge(String userImage) {
		this.userImage = userImage;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}

}

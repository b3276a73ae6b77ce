/*
 * Pairs a string id with string content. Both setters return this, so calls chain, as in new
 * IdContent().setId("1").setContent("text").
 */
package com.alralix.hjms.model;

import java.io.Serializable;

/**
 * 公用的id content的model 用该model来通用
 */
public class IdContent implements Serializable {
	private static final long serialVersionUID = -6182516299420692028L;
	private String id;
	private String content;

	public String getId() {
		return id;
	}

	public IdContent setId(String id) {
		this.id = id;
		return this;
	}

	public String getContent() {
		return content;
	}

	public IdContent setContent(String content) {
		this.content = content;
		return this;
	}

	
}

/*
 * Holds a string id and name with plain accessors, and extends BaseResponse so it also carries
 * whatever that base type defines.
 */
package com.alralix.hjms.model;

/**
 * 用来存储ID NAME的model
 */
public class IdName extends BaseResponse{
	private static final long serialVersionUID = 6925715568905599608L;

	private String id;

	private String name;

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

}

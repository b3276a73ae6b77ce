/*
 * Response that carries an id and a name as strings directly on the response, rather than inside a
 * separate data object.
 */
package com.alralix.hjms.model;

public class IdNameResponse extends BaseResponse {

	private static final long serialVersionUID = -406476560987653674L;
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}

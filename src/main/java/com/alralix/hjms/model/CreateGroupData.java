/*
 * Response subclass carrying only a group id, and its toString prints just that id.
 */
package com.alralix.hjms.model;

public class CreateGroupData extends BaseResponse{

	private static final long serialVersionUID = -566462145956043228L;
	private String groupId;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	@Override
	public String toString() {
		return "CreateGroupData [groupId=" + groupId + "]";
	}
}

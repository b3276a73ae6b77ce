/*
 * Response wrapping a CreateGroupData payload, which is created on demand.
 */
package com.alralix.hjms.model;

/**
 * 创建群聊返回对象
 * 
 */
public class CreateGroupResponse extends BaseResponse {


    private static final long serialVersionUID = -6821524827034323801L;
    private CreateGroupData data;

	/**
	 * Creates and keeps an empty CreateGroupData when none is set, so getData().getGroupId()
	 * yields null instead of throwing.
	 */
	public CreateGroupData getData() {
		if (data==null) {
			data = new CreateGroupData();
		}
		return data;
	}

	public void setData(CreateGroupData data) {
		this.data = data;
	}


}

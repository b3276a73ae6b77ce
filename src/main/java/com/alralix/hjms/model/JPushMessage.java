/*
 * Message payload with agency, customer, estate and message identifiers, all held as strings.
 * Several accessors use underscore names such as getApp_type and setMsg_id, so under JavaBeans
 * naming those properties are app_type, biz_type, msg_id, source_type, estate_id and msg_type,
 * while the fields themselves stay camelCase. toString labels the same fields with the underscore
 * names, matching the accessors.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class JPushMessage implements Serializable {
	
	private static final long serialVersionUID = -496940818745012267L;
	
	private String agencyId; // 经纪人ID
	private String agencyMobile; // 经纪人电话
	private String appType; // 消息类型
	private String bizType; // 业务类型
	private String custId; // 客源ID
	private String estateCustomerId; // 客源基础表ID
	private String msgId; // 运营系统消息ID
	private String sourceType; // 来源端类型
	private String title; // 消息
	private String estateId; // 楼盘id
	private String msgType; // 消息详情记录方式
	private String tmpCode;
	
	public String getAgencyId() {
		return agencyId;
	}
	
	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}
	
	public String getAgencyMobile() {
		return agencyMobile;
	}
	
	public void setAgencyMobile(String agencyMobile) {
		this.agencyMobile = agencyMobile;
	}
	
	/**
	 * The accessor name decides the bean property name; renaming this to getAppType would change
	 * the property from app_type to appType for any tool that maps by getters and setters.
	 */
	public String getApp_type() {
		return appType;
	}
	
	public void setApp_type(String appType) {
		this.appType = appType;
	}
	
	public String getBiz_type() {
		return bizType;
	}
	
	public void setBiz_type(String bizType) {
		this.bizType = bizType;
	}
	
	public String getCustId() {
		return custId;
	}
	
	public void setCustId(String custId) {
		this.custId = custId;
	}
	
	public String getEstateCustomerId() {
		return estateCustomerId;
	}
	
	public void setEstateCustomerId(String estateCustomerId) {
		this.estateCustomerId = estateCustomerId;
	}
	
	public String getMsg_id() {
		return msgId;
	}
	
	public void setMsg_id(String msgId) {
		this.msgId = msgId;
	}
	
	public String getSource_type() {
		return sourceType;
	}
	
	public void setSource_type(String sourceType) {
		this.sourceType = sourceType;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getEstate_id() {
		return estateId;
	}
	
	public void setEstate_id(String estateId) {
		this.estateId = estateId;
	}
	
	public String getMsg_type() {
		return msgType;
	}
	
	public void setMsg_type(String msgType) {
		this.msgType = msgType;
	}
	
	public String getTmpCode() {
		return tmpCode;
	}
	
	public void setTmpCode(String tmpCode) {
		this.tmpCode = tmpCode;
	}

	/**
	 * Each value is wrapped in single quotes, so a null field prints as 'null' and an empty one as
	 * ''.
	 */
	@Override
	public String toString() {
		return "JPushMessage{" +
				"agencyId='" + agencyId + '\'' +
				", agencyMobile='" + agencyMobile + '\'' +
				", app_type='" + appType + '\'' +
				", biz_type='" + bizType + '\'' +
				", custId='" + custId + '\'' +
				", estateCustomerId='" + estateCustomerId + '\'' +
				", msg_id='" + msgId + '\'' +
				", source_type='" + sourceType + '\'' +
				", title='" + title + '\'' +
				", estate_id='" + estateId + '\'' +
				", msg_type='" + msgType + '\'' +
				", tmpCode='" + tmpCode + '\'' +
				'}';
	}
}

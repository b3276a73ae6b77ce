/*
 * Holds the fields that response classes share, namely success, msg, code and a page object.
 * Subclasses such as CustomerDataResponse add their own data field.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

/**
 * 接口返回的公共部分：{success, code, msg, page}，data 由子类按接口定义。
 */
public class BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * success, msg and code are public, so they can be written without their setters; page is
	 * private.
	 */
	public boolean success;
	public String msg;
	public int code;
	private PageInfo page;

	/**
	 * Defaults to false, so a reply whose flag was never set fails the getSuccess checks in the
	 * callbacks.
	 */
	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public PageInfo getPage() {
		return page;
	}

	public void setPage(PageInfo page) {
		this.page = page;
	}
}

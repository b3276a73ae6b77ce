/*
 * Serializable progress entry for a report. It pairs a status value with separate text fields for
 * its explanation and for confirmation, commission, guided-visit and deal information. All fields
 * are plain Strings with direct accessors and no defaults, so unset fields read as null.
 */
package com.alralix.hjms.report;

import java.io.Serializable;

/** 报备进度对象bean */

public class ReportDetailProgressListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 确认信息 */
	private String confirmText;

	/** 状态 */
	private String status;

	/** 状态说明 */
	private String statusText;

	/** 佣金信息 */
	private String commissionText;

	/** 带看信息 */
	private String guideText;

	/** 成交信息 */
	private String successText;

	public String getConfirmText() {
		return confirmText;
	}

	public void setConfirmText(String confirmText) {
		this.confirmText = confirmText;
	}

	/**
	 * Status is raw text; no set of allowed values is checked here. statusText is stored on its
	 * own, so the two can disagree.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getCommissionText() {
		return commissionText;
	}

	public void setCommissionText(String commissionText) {
		this.commissionText = commissionText;
	}

	public String getGuideText() {
		return guideText;
	}

	public void setGuideText(String guideText) {
		this.guideText = guideText;
	}

	public String getSuccessText() {
		return successText;
	}

	public void setSuccessText(String successText) {
		this.successText = successText;
	}

	/**
	 * Each field is printed as it is, showing null for unset ones.
	 */
	@Override
	public String toString() {
		return "ReportDetailProgressListBean [confirmText=" + confirmText + ", status=" + status + ", statusText=" + statusText + ", commissionText=" + commissionText
		        + ", guideText=" + guideText + ", successText=" + successText + "]";
	}

}

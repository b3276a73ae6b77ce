/*
 * Serializable follow-up record for a building report, holding its content text, time string and
 * id; ReportBuildingDetailBean keeps a list of these.
 */
package com.alralix.hjms.report;

import java.io.Serializable;

/** 报备跟进内容对象bean */

public class ReportDetailTrackListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 动态内容 */
	private String content;

	/** 进度信息的时间 */
	private String datetime;

	/** 进度信息的id */
	private String trackId;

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

	/**
	 * The id is opaque text; nothing here checks its format or uniqueness.
	 */
	public String getTrackId() {
		return trackId;
	}

	public void setTrackId(String trackId) {
		this.trackId = trackId;
	}

	@Override
	public String toString() {
		return "ReportDetailTrackListBean [content=" + content + ", datetime=" + datetime + ", trackId=" + trackId + "]";
	}

}

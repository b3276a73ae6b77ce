/*
 * Serializable message entry for a report: content, timestamp, head count, a visit window given as
 * begin and end, and travel mode. Every field, the count and times included, is kept as a String.
 * No parsing or validation happens here, so callers must convert values themselves.
 */
package com.alralix.hjms.report;

import java.io.Serializable;

/** 报备消息bean */

public class ReportDetailMessageListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 消息内容 */
	private String content;

	/** 消息时间 */
	private String datetime;

	/** 人数 */
	private String numPeople;

	/** 到访时间-开始 */
	private String visitTimeBegin;

	/** 到访时间-结束 */
	private String visitTimeEnd;

	/** 交通方式 */
	private String trafficMode;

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
	 * The count is held as text; nothing here checks that it is numeric.
	 */
	public String getNumPeople() {
		return numPeople;
	}

	public void setNumPeople(String numPeople) {
		this.numPeople = numPeople;
	}

	/**
	 * Begin and end are independent strings; no ordering between them is enforced.
	 */
	public String getVisitTimeBegin() {
		return visitTimeBegin;
	}

	public void setVisitTimeBegin(String visitTimeBegin) {
		this.visitTimeBegin = visitTimeBegin;
	}

	public String getVisitTimeEnd() {
		return visitTimeEnd;
	}

	public void setVisitTimeEnd(String visitTimeEnd) {
		this.visitTimeEnd = visitTimeEnd;
	}

	public String getTrafficMode() {
		return trafficMode;
	}

	public void setTrafficMode(String trafficMode) {
		this.trafficMode = trafficMode;
	}

	@Override
	public String toString() {
		return "ReportDetailMessageListBean [content=" + content + ", datetime=" + datetime + ", numPeople=" + numPeople + ", visitTimeBegin=" + visitTimeBegin
		        + ", visitTimeEnd=" + visitTimeEnd + ", trafficMode=" + trafficMode + "]";
	}

}

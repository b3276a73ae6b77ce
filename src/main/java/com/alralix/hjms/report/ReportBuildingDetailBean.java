/*
 * Holds one reported building's details for a customer: the building-customer link id, name,
 * district, the report's expiry date and its flag, plus two lists, one of progress entries and one
 * of follow-up records. Scalar fields are plain get/set pairs. Each list getter creates and stores
 * an empty list on first access when none was set, so callers can iterate or append without null
 * checks. toString prints the raw list fields, so it may show null where the getters would not.
 */
package com.alralix.hjms.report;

import com.alralix.hjms.model.RecommendationInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类说明 报备楼盘详情
 * 
 */

public class ReportBuildingDetailBean implements Serializable {

	/**
	 * Fixed serialization version; changing it makes streams written with the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/** 客户与楼盘ID */
	private String buildingCustomerId;

	/** 楼盘名称 */
	private String buildingName;

	/** 所属区域 */
	private String district;

	/** 报备失效日期 */
	private String expiredate;

	/** 失效标识 */
	private String expiredateFlag;

	/** 楼盘状态 */
	private List<RecommendationInfo> progressList;

	/** 楼盘客情 */
	private List<ReportDetailTrackListBean> buildingTrackList;

	public String getBuildingCustomerId() {
		return buildingCustomerId;
	}

	public void setBuildingCustomerId(String buildingCustomerId) {
		this.buildingCustomerId = buildingCustomerId;
	}

	public String getBuildingName() {
		return buildingName;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	/**
	 * Lazily installs an empty list, so a setProgressList(null) is undone by the next get.
	 */
	public List<RecommendationInfo> getProgressList() {
		if (this.progressList == null) {
			this.progressList = new ArrayList<RecommendationInfo>();
		}
		return progressList;
	}

	public void setProgressList(List<RecommendationInfo> progressList) {
		this.progressList = progressList;
	}

	public List<ReportDetailTrackListBean> getBuildingTrackList() {
		if (this.buildingTrackList == null) {
			this.buildingTrackList = new ArrayList<ReportDetailTrackListBean>();
		}
		return buildingTrackList;
	}

	/**
	 * Stores the given list reference directly; a null set here is replaced by an empty list on
	 * the next get.
	 */
	public void setBuildingTrackList(List<ReportDetailTrackListBean> buildingTrackList) {
		this.buildingTrackList = buildingTrackList;
	}

	public String getExpiredate() {
		return expiredate;
	}

	public void setExpiredate(String expiredate) {
		this.expiredate = expiredate;
	}

	public String getExpiredateFlag() {
		return expiredateFlag;
	}

	public void setExpiredateFlag(String expiredateFlag) {
		this.expiredateFlag = expiredateFlag;
	}

	@Override
	public String toString() {
		return "ReportBuildingDetailBean [buildingCustomerId=" + buildingCustomerId + ", buildingName=" + buildingName + ", district=" + district
		        + ", expiredate=" + expiredate + ", expiredateFlag=" + expiredateFlag + ", progressList=" + progressList + ", buildingTrackList="
		        + buildingTrackList + "]";
	}

}

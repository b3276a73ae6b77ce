/*
 * Carries one building's details as a BaseResponse subtype, with three lists of report beans for
 * message, progress and track entries. Each list getter creates and stores an empty ArrayList when
 * its field is null, so callers can read or add to the list without a null check. Later calls
 * return that same instance. Setting a list to null returns it to this lazy-empty state.
 */
package com.alralix.hjms.model;

import com.alralix.hjms.report.ReportDetailMessageListBean;
import com.alralix.hjms.report.ReportDetailProgressListBean;
import com.alralix.hjms.report.ReportDetailTrackListBean;

import java.util.ArrayList;
import java.util.List;

public class BuildingInfo extends BaseResponse {
	private static final long serialVersionUID = -6078989025664471125L;
	
	private String builidId;
	private String buildingName;
	/**
	 * Kept as a string exactly as received; nothing here interprets its values.
	 */
	private String can_revokeRecommendation;
	private String expiredateFlag;
	/**
	 * Int that reads 0 when unset, kept apart from the string flag above; the class does not link
	 * the two.
	 */
	private int expiredate;
	private List<ReportDetailMessageListBean> messageList;
	private List<ReportDetailProgressListBean> progressList;
	private List<ReportDetailTrackListBean> buildingTrackList;
	

	public int getExpiredate() {
		return expiredate;
	}

	public void setExpiredate(int expiredate) {
		this.expiredate = expiredate;
	}

	public String getBuilidId() {
		return builidId;
	}

	public void setBuilidId(String builidId) {
		this.builidId = builidId;
	}

	public String getBuildingName() {
		return buildingName;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public String getCan_revokeRecommendation() {
		return can_revokeRecommendation;
	}

	public void setCan_revokeRecommendation(String can_revokeRecommendation) {
		this.can_revokeRecommendation = can_revokeRecommendation;
	}

	public String getExpiredateFlag() {
		return expiredateFlag;
	}

	public void setExpiredateFlag(String expiredateFlag) {
		this.expiredateFlag = expiredateFlag;
	}

	public List<ReportDetailMessageListBean> getMessageList() {
		// Because the created list is stored in the field, items added through the returned list
		// stay in this object.
		if(messageList==null){
			messageList=new ArrayList<ReportDetailMessageListBean>();
		}
		return messageList;
	}

	public void setMessageList(List<ReportDetailMessageListBean> messageList) {
		this.messageList = messageList;
	}

	public List<ReportDetailProgressListBean> getProgressList() {
		if(progressList==null){
			progressList=new ArrayList<ReportDetailProgressListBean>();
		}
		return progressList;
	}

	public void setProgressList(List<ReportDetailProgressListBean> progressList) {
		this.progressList = progressList;
	}

	public List<ReportDetailTrackListBean> getBuildingTrackList() {
		if(buildingTrackList==null){
			buildingTrackList=new ArrayList<ReportDetailTrackListBean>();
		}
		return buildingTrackList;
	}

	public void setBuildingTrackList(
			List<ReportDetailTrackListBean> buildingTrackList) {
		this.buildingTrackList = buildingTrackList;
	}

	
}

/*
 * Guide ranking payload with the same shape as the assistant ranking: total count, the caller's
 * entry and the ranked list of GuideRankingItem.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuideRankingData implements Serializable {
	
	private static final long serialVersionUID = 7117940280658563068L;
	
	private int allCnt; // 带看排行榜
	private GuideRankingItem myRanking; // 带看排行榜
	private List<GuideRankingItem> ranking; // 带看排行榜
	
	public int getAllCnt() {
		return allCnt;
	}
	public void setAllCnt(int allCnt) {
		this.allCnt = allCnt;
	}
	
	/**
	 * Falls back to a new blank item, stored in the field, so callers can read its fields without
	 * a null check.
	 */
	public GuideRankingItem getMyRanking() {
		if (myRanking == null) {
			myRanking = new GuideRankingItem();
		}
		return myRanking;
	}
	public void setMyRanking(GuideRankingItem myRanking) {
		this.myRanking = myRanking;
	}
	public List<GuideRankingItem> getRanking() {
		// Same lazy rule for the list: an empty ArrayList is created once and returned on later
		// calls.
		if (ranking == null) {
			ranking = new ArrayList<GuideRankingItem>();
		}
		return ranking;
	}
	public void setRanking(List<GuideRankingItem> ranking) {
		this.ranking = ranking;
	}

}

/*
 * Carries an assistant ranking: a total count, the caller's own entry and the ranked list, with
 * getters that never return null for the entry or the list.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 助理排行榜data
 */
public class AssistantRankingData implements Serializable {
	
	private static final long serialVersionUID = -8047140798776144013L;
	
	private int allCnt;
	private AssistantRankingItem myRanking;
	private List<AssistantRankingItem> ranking;
	
	public int getAllCnt() {
		return allCnt;
	}
	public void setAllCnt(int allCnt) {
		this.allCnt = allCnt;
	}
	
	public AssistantRankingItem getMyRanking() {
		// A missing entry is replaced by a blank AssistantRankingItem and stored, so repeated
		// calls return the same object.
		if (myRanking == null) {
			myRanking = new AssistantRankingItem();
		}
		return myRanking;
	}
	public void setMyRanking(AssistantRankingItem myRanking) {
		this.myRanking = myRanking;
	}
	public List<AssistantRankingItem> getRanking() {
		if (ranking == null) {
			ranking = new ArrayList<AssistantRankingItem>();
		}
		return ranking;
	}
	public void setRanking(List<AssistantRankingItem> ranking) {
		this.ranking = ranking;
	}
}

/*
 * Sale ranking statistics: a total count, the caller's RankingItem and the ranked list, shaped
 * like the guide and assistant ranking payloads but typed with RankingItem.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaleRankingStats implements Serializable {

	private static final long serialVersionUID = -197843106566299254L;

	private int allCnt; // 卖房排行榜
	private RankingItem myRanking; // 卖房排行榜
	private List<RankingItem> ranking; // 卖房排行榜

	public int getAllCnt() {
		return allCnt;
	}

	public void setAllCnt(int allCnt) {
		this.allCnt = allCnt;
	}

	public RankingItem getMyRanking() {
		// Both lazy getters store what they create, so the object returned is the one later calls
		// see.
		if (myRanking == null) {
			myRanking = new RankingItem();
		}
		return myRanking;
	}

	public void setMyRanking(RankingItem myRanking) {
		this.myRanking = myRanking;
	}

	public List<RankingItem> getRanking() {
		if (ranking == null) {
			ranking = new ArrayList<RankingItem>();
		}
		return ranking;
	}

	public void setRanking(List<RankingItem> ranking) {
		this.ranking = ranking;
	}

}
